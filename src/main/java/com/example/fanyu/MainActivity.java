package com.example.fanyu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.base.BaseFragment;
import com.example.fanyu.bean.VersionBean;
import com.example.fanyu.fragments.HomeFragment;
import com.example.fanyu.fragments.MallFragment;
import com.example.fanyu.fragments.MsgFragment;
import com.example.fanyu.fragments.PersonalCenterFragment;
import com.example.fanyu.fragments.RanklistFragment;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.statusbarstyle.OSUtils;
import com.example.fanyu.view.PromptDialog;
import com.umeng.socialize.UMShareAPI;
import com.zjn.updateapputils.util.CheckVersionRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Runs the app's main screen: five bottom tabs, each paired with one root fragment in a shared
 * container, switched by taps or by EventBus events. initView fills the tab list and fragment
 * array in the same order, then loads all five fragments with only currentIndex visible. setBottom
 * is the single switching path: it shows one fragment and marks only that tab selected. On start
 * it offers to open notification settings when they are off and starts a five-minute timer that
 * reports online time. It also checks for an app update once views are set up.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.ll_homepage)
    LinearLayout llHomepage;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.ll_rank_list)
    LinearLayout llRankList;
    @BindView(R.id.ll_mall)
    LinearLayout llMall;
    @BindView(R.id.ll_personal_center)
    LinearLayout llPersonalCenter;
    /**
     * These indices must match the order in which initView adds views to bottoms and fragments to
     * mFragments. A new tab needs a new index and an entry in both.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    public static final int FIFTH = 4;
    /**
     * Starts at 0, so the first load in initView shows the home fragment. Only setBottom changes
     * it afterwards.
     */
    public int currentIndex;
    @Override
    protected boolean isEventBusRegisterHere() {
        return true;
    }
    /**
     * Delivered on the main thread, so the handler may touch views and fragments directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent event) {
        switch (event.code) {
            case BaseEvent.EVENT_BUS_CODE.CLOSE_MAIN:
                finish();

                break;
            case BaseEvent.EVENT_BUS_CODE.BACK_MAIN:
                setStatusBarCommon();
                // The switch happens 200 ms after the event arrives, not before this method
                // returns. The Handler is bound to the main thread, where this runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setBottom(FIRST);
                    }
                }, 200);
                break;
            case BaseEvent.EVENT_BUS_CODE.BACK_MAIN_SECOND:
                setStatusBarCommon();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setBottom(SECOND);
                    }
                }, 200);

                break;

            // This code leads to FOURTH, the mall tab. No event code here selects THIRD or FIFTH,
            // and unknown codes are ignored.
            case BaseEvent.EVENT_BUS_CODE.BACK_MAIN_FOUTN:
                setStatusBarCommon();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setBottom(FOURTH);
                    }
                }, 200);

                break;
            default:

                break;
        }
    }

    private PromptDialog dialogNotify;
    /**
     * One slot per tab index, all filled in initView. Calling setBottom before that shows a null
     * fragment, and an index outside 0 to 4 throws.
     */
    private BaseFragment[] mFragments = new BaseFragment[5];
    List<View> bottoms = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @Override
    public boolean imagePreview() {
        return true;
    }
    Timer timer;
    /**
     * 5 × 60 × 1000 = 300000 ms, which is five minutes. It is used both as the wait before the
     * first run and as the gap between runs.
     */
    long delay = 5 * 60 * 1000;
    long period = 5 * 60 * 1000;

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }
    public  View getparent(){
        return parent;
    }
    /**
     * The bundle is optional. Its extras are copied into the Intent only when it is not null.
     */
    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MainActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {

        setFullScreenWithWhiteStatus();
        // Marks the home tab selected up front, in step with currentIndex 0, because no setBottom
        // call happens during setup.
        llHomepage.setSelected(true);

        bottoms.add(llHomepage);
        bottoms.add(llMsg);
        bottoms.add(llRankList);
        bottoms.add(llMall);
        bottoms.add(llPersonalCenter);

        mFragments[FIRST] = HomeFragment.newInstance();
        mFragments[SECOND] = MsgFragment.newInstance();
        mFragments[THIRD] = RanklistFragment.newInstance();
        mFragments[FOURTH] = MallFragment.newInstance();
        mFragments[FIFTH] = PersonalCenterFragment.newInstance();
        // All five fragments go into R.id.content at once. The one at currentIndex is shown and
        // the others stay hidden until setBottom reveals them.
        loadMultipleRootFragment(R.id.content, currentIndex, new ISupportFragment[]{mFragments[FIRST], mFragments[SECOND], mFragments[THIRD], mFragments[FOURTH], mFragments[FIFTH]});
        checkVersionUpdate();


    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void start() {
        // The prompt appears only when OSUtils reports notifications as off, so a user who has
        // enabled them is not asked again.
        if (!OSUtils.isNotifyOpened(activity)) {
            initNotifyDialog();
        }

        timeTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the repeating online-time post once the activity is gone. The timer is null if
        // start never ran.
        if (timer!=null){
            timer.cancel();
        }
    }

    /**
     * Selects exactly one tab. For example, setBottom(2) shows the rank-list fragment, sets
     * llRankList selected and clears the other four.
     */
    public void setBottom(int index) {
        currentIndex = index;
        showHideFragment(mFragments[index]);
        for (int i = 0; i < bottoms.size(); i++) {
            if (index == i) {
                bottoms.get(i).setSelected(true);
            } else {
                bottoms.get(i).setSelected(false);
            }
        }
    }
    /**
     * The same switch as setBottom(int), plus it passes item to MsgFragment. item is ignored for
     * every index other than SECOND. Changes to the selection loop must be made in both overloads.
     */
    public void setBottom(int index,int item) {
        currentIndex = index;
        showHideFragment(mFragments[index]);
        for (int i = 0; i < bottoms.size(); i++) {
            if (index == i) {
                bottoms.get(i).setSelected(true);
            } else {
                bottoms.get(i).setSelected(false);
            }
        }
        if (index==SECOND){
            ((MsgFragment) mFragments[SECOND]).setItem(item);
        }
    }

    private void checkVersionUpdate() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("app_ident", "user");
        // The request runs through the shared Api helper. Only onSuccess does real work, and
        // failures go to the base handler.
        Api.getApi().post(Constants.API_HOST + Constants.CHECK_VERSION, activity, params,
                new RequestHandler<VersionBean>(VersionBean.class) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(VersionBean o) {
                        // The runnable is filled from the server reply: notes, download URL,
                        // displayed version name and the version compared against the installed
                        // one.
                        CheckVersionRunnable runnable = CheckVersionRunnable.from(activity);
                        runnable.setUpdateMsg(o.readme);
                        runnable.setDownLoadUrl(o.url);
                        runnable.setVersionShow(o.version_name);
                        runnable.setServerVersion(o.version.toString());
                        // A missing is_force leaves the runnable's own default. Only 1 turns on the
                        // forced update.
                        if (o.is_force != null) {
                            runnable.setHandleQzgx(o.is_force == 1);
                        }
                        // 在子线程中执行版本检查
                        new Thread(runnable).start();
                    }

                    @Override
                    public void onFailed(int code, String msg, String detail) {
                        super.onFailed(code, msg, detail);
                    }
                });

    }

    /**
     * Each tab sets its own status-bar style before switching. The rank list uses a translucent
     * bar with light icons, and the others use the common style.
     */
    @OnClick({R.id.ll_homepage, R.id.ll_msg, R.id.ll_rank_list, R.id.ll_mall, R.id.ll_personal_center})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_homepage:
                setStatusBarCommon();
                setBottom(FIRST);
                break;
            case R.id.ll_msg:
                setStatusBarCommon();
                setBottom(SECOND);
                break;
            case R.id.ll_rank_list:

                setStatusBarTranlucentWithFontIconLight();
                setBottom(THIRD);

                break;
            case R.id.ll_mall:
                setStatusBarCommon();
                setBottom(FOURTH);
                break;
            case R.id.ll_personal_center:
                // TextUtils.isEmpty treats both a null and an empty token as not logged in. In
                // that case a login dialog appears and the current tab stays as it was.
                if (TextUtils.isEmpty(Global.user.getUser_token())) {
                    showLoginDialog();
                } else {
                    setStatusBarCommon();
                    setBottom(FIFTH);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are also passed to the Umeng share API, so its share and login flows
        // receive the outcome of the screens they started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The dialog is built once and reused. The isShowing check stops a second copy from stacking
     * when start runs again while it is open.
     */
    public void initNotifyDialog() {
        if (dialogNotify == null) {
            dialogNotify = new PromptDialog(activity, R.string.prompt_dialog_title, "是否开启消息通知？", R.string.open_notify, R.string.do_later);
            dialogNotify.setClickListener(new PromptDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    dialogNotify.cancel();
                    OSUtils.toSettingPage(activity);
                }

                @Override
                public void doCancel() {

                    dialogNotify.cancel();
                }
            });
        }
        if (!dialogNotify.isShowing()) {
            dialogNotify.show();
        }
    }
    void timeTask(){
        // A daemon Timer, with the first run five minutes after start. Its task hands the post to
        // the main thread, where a failure's toast can show. A timer from an earlier start is
        // cancelled first, so only one posts.
        if (timer != null) {
            timer.cancel();
        }
        timer  =  new Timer(true);
                timer.schedule(new  TimerTask(){
                    @Override
                    public   void  run(){
                        runOnUiThread(() -> didTImeTask());
                    }
                }, delay, period);
    }
    /**
     * Sends time=5 on each tick, matching the five-minute period. If period changes, this value
     * does not follow on its own. A failure falls through to the base handler, and a success is
     * ignored.
     */
    public void didTImeTask(){
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("time", "5");

        Api.getApi().post(Constants.API_HOST + Constants.ONLINE_TIME, activity, params,
                new RequestHandler<Object>(Object.class) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFailed(int code, String msg, String detail) {
                        super.onFailed(code, msg, detail);
                    }

                    @Override
                    public void onSuccess(Object data) {

                    }
                });
    }
}
