/*
 * Runs the launch screen: it chooses between a consent dialog, a three-page guide and a splash ad,
 * then routes the user onward. start checks the first-login flag. On first login a non-cancelable
 * dialog asks for agreement; agreeing initializes the SDK and calls startGuide, while declining
 * finishes the activity. startGuide shows the guide pages on first login, with a skip button on
 * the last page, or else hides them and loads one splash ad. The skip click and the ad's timeout,
 * error, skip and time-over callbacks converge on skipNext. skipNext reads the token in the shared
 * Global.user to open the main, follow or login screen.
 */
package com.example.fanyu;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.example.fanyu.activitys.LoginActivity;
import com.example.fanyu.activitys.star.FollowStarActivity;
import com.example.fanyu.activitys.user.ProtocalActivity;
import com.example.fanyu.adapters.GuidePagerAdapter;
import com.example.fanyu.base.App;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.User;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Passed to loadSplashAd as the load timeout; when it runs out, the listener's onTimeout moves
     * on through skipNext.
     */
    public static int AD_TIME_OUT = 6000;

    @BindView(R.id.txt_skip)
    TextView txtSkip;

    @BindView(R.id.img_dot1)
    ImageView imgDot1;
    @BindView(R.id.img_dot2)
    ImageView imgDot2;
    @BindView(R.id.img_dot3)
    ImageView imgDot3;
    @BindView(R.id.ll_dots)
    LinearLayout llDots;

    @BindView(R.id.rl_toot)
    RelativeLayout rlRoot;

    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;

    @BindView(R.id.rl_viewpager)
    RelativeLayout rlViewpager;

    private GuidePagerAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_spalsh;
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setFullScreenWithWhiteStatus();
    }

    @Override
    protected void start() {
        // Only the first-login path shows the consent dialog, and guide loading waits until the
        // user agrees there.
        if (SharePreferenceUtils.isFirstLogin(activity)) {
            startDialog();
        } else {
            startGuide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void startGuide() {
        if (SharePreferenceUtils.isFirstLogin(activity))
            initViewpagerAdapter();
        else {
            // Returning users never see the guide container; the ad is drawn into rlAd instead.
            rlViewpager.setVisibility(View.GONE);
            initAD(1);
        }
    }

    /**
     * 下一步
     * 1.无token:跳转主页
     * 2.有token:获取用户信息后跳转
     */
    void skipNext() {

        // An empty token goes straight to the main screen without a network request; otherwise the
        // user is fetched first.
        if (TextUtils.isEmpty(Global.user.getUser_token())) {
            MainActivity.actionStart(activity, null);
            finish();
        } else {
            getUserInfoByToken();
        }

    }

    void getUserInfoByToken() {
        // Both onSuccess and onFailed start the next screen and then finish this one; onStart and
        // onCompleted do nothing.
        Api.getApi().post(Constants.API_HOST + Constants.GET_USER_INFO, activity, new RequestHandler<User>(User.class) {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(User user) {

                // The returned user replaces Global.user, so the current token is copied onto it
                // first to carry it across the replacement before editUser is called.
                user.setUser_token(Global.user.getUser_token());
                Global.user = user;
                SharePreferenceUtils.editUser(activity);

                //如果没选关注,直接选择关注列表
                if (Global.user.getIs_follow() == 0) {
                    FollowStarActivity.actionStart(activity, 0);
                } else {
                    MainActivity.actionStart(activity, null);
                }
                finish();
            }

            @Override
            public void onFailed(int code, String message, String url) {
                // After the base failure handling in super, any failure sends the user to login
                // instead of the main screen.
                super.onFailed(code, message, url);
                LoginActivity.actionStart(activity, null);
                finish();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void initViewpagerAdapter() {
        llDots.setVisibility(View.VISIBLE);

        // Dots and drawables are index-aligned: page i is highlighted by dot i, so both lists must
        // keep the same length of three.
        List<ImageView> dots = new ArrayList<>();
        dots.add(imgDot1);
        dots.add(imgDot2);
        dots.add(imgDot3);

        // The first dot is marked by hand because ViewPager does not call onPageSelected for the
        // initial page.
        dots.get(0).setSelected(true);

        List<Integer> draws = new ArrayList<>();
        viewpager.setVisibility(View.VISIBLE);

        draws.add(R.drawable.navi_first);
        draws.add(R.drawable.navi_second);
        draws.add(R.drawable.navi_third);

        adapter = new GuidePagerAdapter(activity, draws);
        viewpager.setAdapter(adapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Skip shows only on the last page: with three drawables that is position 2.
                // Moving back to position 1 hides it again, and INVISIBLE keeps its layout space.
                if (position == draws.size() - 1) {
                    txtSkip.setVisibility(View.VISIBLE);
                } else {
                    txtSkip.setVisibility(View.INVISIBLE);
                }

                // Selects only the dot at the new position and clears the rest; for example,
                // position 1 leaves only imgDot2 selected.
                for (int i=0;i<dots.size();i++){
                    if (i==position){
                        dots.get(i).setSelected(true);
                    }else {
                        dots.get(i).setSelected(false);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @OnClick({R.id.txt_skip})
    public void onClick() {
        // This is the only call to editFirstLogin in this class, and it runs before skipNext
        // routes away from the guide.
        SharePreferenceUtils.editFirstLogin(activity);
        skipNext();
    }

    void initAD(int ad_count) {
        // The loading dialog shown here is dismissed in onTimeout, onError and onSplashAdLoad.
        showLoadingDialog();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        // ad_count sets how many ads the slot requests, and the slot's accepted express size is
        // the full app screen.
        mTTAdNative.loadSplashAd(new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(ad_count)
                .setExpressViewAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight())
                .build(), new TTAdNative.SplashAdListener() {

            @Override
            public void onTimeout() {
                dismissProgressDialog();
                skipNext();
            }

            @Override
            public void onError(int i, String s) {
                dismissProgressDialog();
                skipNext();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {

                dismissProgressDialog();

                if (ttSplashAd == null) {
                    return;
                }

                // The interaction listener is registered before the view is attached, so the skip
                // and time-over events reach skipNext.
                initAdListener(ttSplashAd);

                View view = ttSplashAd.getSplashView();
                // The ad view is attached only while rlAd exists and the activity is not
                // finishing, and removeAllViews clears any earlier child first; otherwise the flow
                // continues through skipNext.
                if (view != null&&rlAd!=null && !isFinishing()) {
                    rlAd.removeAllViews();
                    rlAd.addView(view);
                } else {
                    skipNext();
                }
            }
        }, AD_TIME_OUT);
    }


    public void initAdListener(TTSplashAd ttSplashAd) {
        // Clicks and shows need no action; a user skip or the end of the ad's display time both
        // continue through skipNext.
        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
            }

            @Override
            public void onAdShow(View view, int i) {
            }

            @Override
            public void onAdSkip() {
                skipNext();

            }

            @Override
            public void onAdTimeOver() {
                skipNext();
            }
        });
    }


    private void startDialog() {

        // The dialog is shown before its window is customized. setCancelable(false) stops the back
        // key from dismissing it, so only the two buttons close it.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_initmate);
            window.setGravity(Gravity.CENTER);
            TextView tvContent = window.findViewById(R.id.tv_content);
            TextView tvCancel = window.findViewById(R.id.tv_cancel);
            TextView tvAgree = window.findViewById(R.id.tv_agree);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("    您注册为戳戳用户的过程中，需要完成我们的注册流程并且以点击的形式在线签署以下协议，请您务必仔细阅读、充分理解协议中的条款内容后点击同意: 《用户协议》和《隐私政策》");
            ClickableSpan userAgreementSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ProtocalActivity.actionStart(activity, 15);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.blue_39f));
                    ds.setUnderlineText(false);
                }
            };
            // The span offsets are character positions in the appended text and must move if that
            // text changes, or the links will cover the wrong characters.
            builder.setSpan(userAgreementSpan, 73, 79, 0);

            // Styled the same as the first span, in the same color with no underline, but it opens
            // ProtocalActivity with a different argument.
            ClickableSpan privacyPolicySpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ProtocalActivity.actionStart(activity, 23);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.blue_39f));
                    ds.setUnderlineText(false);
                }
            };
            builder.setSpan(privacyPolicySpan, 80, 86, 0);

            // LinkMovementMethod is needed for the ClickableSpans to receive taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(builder, TextView.BufferType.SPANNABLE);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes the dialog and finishes the activity without initializing
                    // the SDK or reaching the editFirstLogin call.
                    alertDialog.cancel();
                    finish();
                }
            });

            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The SDK is initialized only after agreement; startGuide then reads the
                    // first-login flag again to choose between the guide and the ad.
                    App.getApp().initSdk();
                    startGuide();
                    alertDialog.cancel();
                }
            });


        }

    }

}
