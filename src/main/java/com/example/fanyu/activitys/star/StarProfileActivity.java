/*
 * Shows one star's profile page. The star id passed in through the intent drives a star-info
 * request whose result fills the header and the first tab, while the five tab pages are built up
 * front and kept in step with the tab strip. A second request fetches an ad list that, depending
 * on its status, either feeds the image banner (status 1) or lets a separately loaded express ad
 * go into the ad container (status 2). The follow, boost and avatar actions all read the shared
 * apiStar field, and initData needs the first-tab fragment created in initView to already exist.
 */
package com.example.fanyu.activitys.star;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.AdBanner;
import com.example.fanyu.bean.ShareBean;
import com.example.fanyu.bean.api.ApiBannerWrapper;
import com.example.fanyu.bean.api.ApiFollowStatu;
import com.example.fanyu.bean.api.ApiStar;
import com.example.fanyu.fragments.common.WebviewFragment;
import com.example.fanyu.fragments.star.StarMsgFragment;
import com.example.fanyu.fragments.star.StarSameGoodFragment;
import com.example.fanyu.fragments.star.StarTrackFragment;
import com.example.fanyu.fragments.star.StarVideoFragment;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.othercommon.AppCommon;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.StringUtils;
import com.example.fanyu.utills.image.ImageLoader;
import com.example.fanyu.view.FollowDialog;
import com.example.fanyu.view.adbanner.ImageHolderView;
import com.example.fanyu.view.tab.MyTabLayout2;
import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class StarProfileActivity extends BaseActivity {
    /**
     * Auto-turn interval handed to the banner's startTurning, in milliseconds (4000 means four
     * seconds per page).
     */
    public static final long AD_TIME = 4000;
    /**
     * Filled from the intent in getBundleExtras, then sent as star_id by getInfo and passed to
     * each tab fragment; if the extra is absent, Bundle.getString yields null.
     */
    String starID = "";
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_avatar)
    RImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_fun_num)
    TextView tvFunNum;
    @BindView(R.id.tv_star_num)
    TextView tvStarNum;
    @BindView(R.id.tv_follow)
    RTextView tvFollow;
    @BindView(R.id.tv_boost)
    RTextView tvBoost;
    @BindView(R.id.tabLayout)
    MyTabLayout2 tabLayout;
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;

    @BindView(R.id.rl_ad_3)
    RRelativeLayout rlAd3;


    /**
     * Banner items: getAd appends the server's child list here, and the banner's click handler
     * indexes into this same list by position.
     */
    List<AdBanner> ads1 = new ArrayList<>();
    @BindView(R.id.banner1)
    ConvenientBanner banner1;
    /**
     * Built on the first unfollow prompt and reused after that.
     */
    FollowDialog unfollowDialog;
    /**
     * Ad status from the last getAd response; onRenderSuccess reads it, and the rendered express
     * ad is shown only when it is 2.
     */
    int adStatu1 = 1;

    /**
     * Kept so that onDestroy can release the loaded express ad.
     */
    public TTNativeExpressAd mTTAd;
    String TAG = "addddddd";

    /**
     * Null until getInfo succeeds. The follow, unfollow and boost handlers do nothing before.
     */
    ApiStar apiStar;

    private WebviewFragment webviewFragment;


    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Reads the same key that actionStart writes.
        starID = bundle.getString("INTENT_KEY");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_star_profile;
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("明星主页");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageDrawable(getKDrawable(R.drawable.icon_share));
        // The tab pages, including webviewFragment, are created here so that initData can later
        // push the synopsis into the first page.
        initTabViewpager();
    }

    /**
     * Launches this screen for one star id, stored under the key that getBundleExtras reads back.
     */
    public static void actionStart(Context activity, String id) {
        Intent intent = new Intent(activity, StarProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY", id);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void start() {
        // The two requests run independently; neither waits on the other, so the banner may appear
        // before or after the header is filled.
        getInfo();
        getAd(6);
    }

    /**
     * Builds five fixed fragments in the same order as the five tab titles, so each pager position
     * matches the tab at the same index.
     */
    void initTabViewpager() {
        viewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewpager.setUserInputEnabled(false);//禁止左右滑动
        List<Fragment> fragments = new ArrayList<>();

        webviewFragment = (WebviewFragment) WebviewFragment.newInstance();
        StarMsgFragment starMsgFragment = (StarMsgFragment) StarMsgFragment.newInstance(starID);
        StarVideoFragment starVideoFragment = (StarVideoFragment) StarVideoFragment.newInstance(starID);
        StarSameGoodFragment starSameGoodFragment = (StarSameGoodFragment) StarSameGoodFragment.newInstance(starID);
        StarTrackFragment starTrackFragment = (StarTrackFragment) StarTrackFragment.newInstance(starID);
        fragments.add(webviewFragment);
        fragments.add(starMsgFragment);
        fragments.add(starVideoFragment);
        fragments.add(starSameGoodFragment);
        fragments.add(starTrackFragment);
        viewpager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Keeps one page on each side of the current one alive.
        viewpager.setOffscreenPageLimit(1);
        List<String> titles = new ArrayList<>();
        titles.add("资料");
        titles.add("资讯");
        titles.add("视频");
        titles.add("同款");
        titles.add("行程");
        tabLayout.setTitle(titles);
        // Tab taps move the pager, and the page callback below moves the tab back. Re-selecting
        // the current tab only reaches onTabReselected, which does nothing, so the two listeners
        // do not keep triggering each other.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }
        });
    }

    /**
     * Avatar taps open a preview of the star's head image, but only once the info has loaded.
     */
    @OnClick({R.id.iv_avatar})
    public void onClick() {
        if (apiStar != null)
            loadImagePreview(apiStar.getHead_img());
    }

    @OnClick({R.id.iv_left, R.id.tv_follow, R.id.tv_boost, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // Share data carries only the app name; the page's root view is handed to
                // getShareUrl along with it.
                ShareBean shareBean = new ShareBean(AppUtils.getAppName(), "", "");
                activity.getShareUrl(4, 0, parent, shareBean);

                break;
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.tv_follow:
                // When already followed (1), ask for confirmation first; otherwise follow at once.
                // Both paths send the same toggle request. Taps before the star has loaded do
                // nothing.
                if (apiStar == null) {
                    break;
                }
                if (apiStar.getIs_follow() == 1) {
                    showUnfollowDialog();
                } else {
                    follow();
                }
                break;
            case R.id.tv_boost:
                if (apiStar == null) {
                    break;
                }
                // The vote screen receives the whole star object as a JSON string, so it sees the
                // current counts and follow state.
                String data = JsonUtils.getParser().toJson(apiStar);
                StarVoteActivity.actionStart(activity, data);
                break;
        }
    }


    /**
     * Maps is_follow to the button: 0 gives the unselected "+关注" look, and any other value, for
     * example 1, gives the selected "已关注" look.
     */
    void changeFollow() {
        if (apiStar.getIs_follow() == 0) {
            tvFollow.setSelected(false);
            tvFollow.setText("+关注");
        } else {
            tvFollow.setSelected(true);
            tvFollow.setText("已关注");
        }
    }

    /**
     * Fills the header from apiStar, which must be non-null. Counts strictly above 10000 go
     * through getNumFromatByUnit with the 万 unit, so 25000 fans is formatted that way while
     * exactly 10000 shows as plain "10000". A monthlevel of 0 shows the unranked text instead of a
     * position.
     */
    void initData() {
        ImageLoader.getLoader().loadAd(activity, apiStar.getHead_img(), ivAvatar);
        tvName.setText(apiStar.getUser_name());
        tvRank.setText(apiStar.monthlevel == 0 ? "未上榜" : "第" + StringUtils.numberToChinese(apiStar.monthlevel) + "名");
        tvFunNum.setText(apiStar.getFansnum() > 10000 ? StringUtils.getNumFromatByUnit(apiStar.getFansnum(), "万") : "" + apiStar.getFansnum());
        tvStarNum.setText(apiStar.getScore() > 10000 ? StringUtils.getNumFromatByUnit(apiStar.getScore(), "万") : "" + apiStar.getScore());
        changeFollow();
        webviewFragment.setContent(apiStar.getSynopsis());
    }


    /**
     * Fetches the star by starID. On failure apiStar stays null, which leaves the header empty and
     * the follow, boost and avatar taps inert; the progress dialog is dismissed either way.
     */
    void getInfo() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("star_id", starID);
        Api.getApi().post(Constants.API_HOST + Constants.GET_STAR_INFO, activity, params, new RequestHandler<ApiStar>(ApiStar.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ApiStar result) {
                apiStar = result;
                initData();

            }

            @Override
            public void onFailed(int code, String message, String detail) {

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }


    /**
     * Sends the same request for following and unfollowing. The is_follow value returned by the
     * server replaces the local one and the button is redrawn from it, so the UI shows the
     * server's state. A failed request changes nothing.
     */
    public void follow() {
        ArrayMap map = new ArrayMap();
        map.put("star_id", apiStar.getId() + "");
        Api.getApi().post(Constants.API_HOST + Constants.FOLLOW, activity, map, new RequestHandler<ApiFollowStatu>(ApiFollowStatu.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ApiFollowStatu result) {
                apiStar.setIs_follow(result.is_follow);
                changeFollow();
            }

            @Override
            public void onFailed(int code, String message, String detail) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }


    /**
     * The prompt text takes the star name when the dialog is first built, and later shows reuse
     * that text. Confirm runs follow and then closes the dialog.
     */
    public void showUnfollowDialog() {
        if (unfollowDialog == null) {
            unfollowDialog = new FollowDialog(activity, R.string.tip, "您要取消对" + apiStar.getUser_name() + "的关注吗？ ", R.string.sure, R.string.cancle);
            unfollowDialog.setClickListener(new FollowDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    follow();
                    unfollowDialog.cancel();
                }

                @Override
                public void doCancel() {
                    unfollowDialog.cancel();
                }
            });

        }
        unfollowDialog.show();

    }


    /**
     * Sets up auto-turning pages from ads with manual swiping allowed. The indicator array lists
     * the unselected drawable first, then the current one. A click hands the ad at that position
     * to AppCommon.adSkip.
     */
    void initBanner(ConvenientBanner convenientBanner, List<AdBanner> ads) {
        convenientBanner.setPages(new CBViewHolderCreator<ImageHolderView>() {
            @Override
            public ImageHolderView createHolder() {
                return new ImageHolderView();
            }
        }, ads).startTurning(AD_TIME)
                .setManualPageable(true);
        convenientBanner.setPageIndicator(new int[]{R.drawable.banner_indicator_unselect, R.drawable.baner_indicator_current});
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AppCommon.adSkip(ads.get(position), activity);
            }
        });
    }

    @Override
    protected boolean useLoadingProcess() {
        return false;
    }

    /**
     * Requests the ad list for the given type id. Child items are appended to ads1, and an empty
     * or null list adds nothing. The banner is built only for status 1. The status is stored
     * before initAD so the express ad's render callback can check for status 2, and initAD runs on
     * every successful response.
     */
    void getAd(int id) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("typeid", "" + id);
        Api.getApi().post(Constants.API_HOST + Constants.GET_HOME_AD_NEW, activity, params, new RequestHandler<ApiBannerWrapper>(ApiBannerWrapper.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ApiBannerWrapper result) {
                List lis = new ArrayList();
                if (ListUtils.isNotEmpty(result.child)) {
                    lis.addAll(result.child);
                }

                ads1.addAll(lis);
                if (result.ads_type.status == 1)
                    initBanner(banner1, ads1);

                adStatu1 = result.ads_type.status;
                initAD(1);
            }

            @Override
            public void onFailed(int code, String message, String detail) {

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Asks the ad SDK for count express ads, sized to the screen width and 300 high. Load errors
     * are ignored, and only the first returned ad is wired up and rendered.
     */
    void initAD(int count) {
        //创建feed广告请求类型参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946233685")
                .setSupportDeepLink(true)
                .setAdCount(count)
                //模板渲染宽高，宽度取屏幕宽度
                .setExpressViewAcceptedSize(ScreenUtils.getAppScreenWidth(), 300)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d(TAG, "onNativeExpressAdLoad: " + ads.size());
                if (ListUtils.isNotEmpty(ads)) {
                    initAdListener(ads.get(0), rlAd3);
                    // Listeners are attached first so that the render result reaches them.
                    ads.get(0).render();

                }

            }
        });
    }

    /**
     * Stores the ad for onDestroy, hides the container when the user dislikes the ad, and on a
     * successful render places the ad view in the container only when adStatu1 is 2; with any
     * other status the rendered view is not added.
     */
    void initAdListener(TTNativeExpressAd ttAd, RelativeLayout parent) {
        mTTAd = ttAd;
        mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                parent.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {

            }
        });
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG, "onAdClicked: ");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG, "onAdShow: ");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

                Log.d(TAG, "onRenderFail: ");
            }


            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d(TAG, "onRenderSuccess: ");
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                view.setLayoutParams(params);

                if (adStatu1 == 2) {
                    // Clearing first keeps the container down to a single ad view.
                    parent.removeAllViews();
                    parent.addView(view);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mTTAd is still null when no express ad was loaded.
        if (mTTAd != null)
            mTTAd.destroy();
    }

    @Override
    public boolean imagePreview() {
        return true;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }
}
