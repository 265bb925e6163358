/*
 * Supplies the shared lifecycle for the app's activities: onCreate runs a fixed sequence of
 * subclass hooks (extras, EventBus registration, layout, view binding, loading dialog, initView,
 * start), and onDestroy undoes the registrations, dialogs and requests that sequence set up.
 * Around that lifecycle it offers helpers that subclasses and BaseFragment call through the
 * activity field: toasts, a lazily built loading dialog, status bar styling, image preview through
 * Transferee, and prompt dialogs kept in fields and reused. Network helpers post through Api with
 * this activity as the tag, and onDestroy cancels by that same tag. The share flow chains
 * getShareUrl, the share popup, the share SDK callback and a didTask report.
 */
package com.example.fanyu.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.RegexUtils;
import com.example.fanyu.Constants;
import com.example.fanyu.Global;
import com.example.fanyu.R;
import com.example.fanyu.activitys.LoginActivity;
import com.example.fanyu.activitys.user.VipActivity;
import com.example.fanyu.bean.ShareBean;
import com.example.fanyu.bean.api.ApiCodeTest;
import com.example.fanyu.bean.api.ApiOfficial;
import com.example.fanyu.bean.api.ApiShare;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.AppManager;
import com.example.fanyu.utills.NetworkUtils;
import com.example.fanyu.utills.ResourcesUtils;
import com.example.fanyu.utills.TimeCount;
import com.example.fanyu.utills.statusbarstyle.OSUtils;
import com.example.fanyu.utills.statusbarstyle.StatusBarUtil;
import com.example.fanyu.view.OfficialDialog;
import com.example.fanyu.view.PromptDialog;
import com.example.fanyu.view.PromptOneBtnDialog;
import com.example.fanyu.view.ninegrid.NineGridTestLayout;
import com.example.fanyu.view.popup.SharePopwindow;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.vansz.universalimageloader.UniversalImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends SupportActivity implements NineGridTestLayout.ImageLoaderListener {

    /**
     * Static, so it holds the simple class name of whichever BaseActivity ran onCreate last, not
     * one name per activity.
     */
    public static String TAG = "";
    /**
     * Set to this in onCreate; the helpers use it as their Context, so they are meant to run only
     * after onCreate.
     */
    protected BaseActivity activity;
    /**
     * Built by initDialog only when useLoadingProcess() returns true; the show methods check
     * useLoadingProcess() rather than null, so that hook must keep returning the same value for
     * the life of the activity.
     */
    protected Dialog mProgressDialog;
    public int statusHeight;
    /**
     * Read before super.onCreate, so a subclass must set it in its constructor or a field
     * initializer; while it is false, FLAG_FULLSCREEN is cleared from the window.
     */
    public boolean fullScreen = false;
    protected Toolbar toolbar;
    /**
     * Non-null only when imagePreview() returned true during onCreate; the preview methods treat
     * null as the signal to refuse with a toast.
     */
    private Transferee transfer;

    protected abstract int getLayoutResId();
    protected abstract void getBundleExtras(Bundle extras);
    protected abstract boolean isEventBusRegisterHere();
    protected abstract boolean useLoadingProcess();
    public boolean changeStatusBar(){
        return false;
    };

    public boolean imagePreview(){
        return false;
    }

    protected abstract void initView(final Bundle savedInstanceState);
    protected abstract void start();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!fullScreen) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        activity = this;
        TAG = getClass().getSimpleName();
        if (changeStatusBar()){
            setStatusBarCommon();
        }
        statusHeight = StatusBarUtil.getStatusBarHeight(activity);
        // Extras are handed over before the layout is set, so getBundleExtras cannot reach views,
        // but initView and start can rely on whatever fields it fills.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        if (isEventBusRegisterHere()) EventBus.getDefault().register(this);
        // A layout id of 0 fails fast with IllegalArgumentException before any view exists.
        if (getLayoutResId() == 0){
            throw new IllegalArgumentException("you must return a right contentview layout ID");
        }else{
            setContentView(getLayoutResId());
        }
        // Binding must follow setContentView because ButterKnife looks up the annotated views in
        // the layout that was just inflated.
        ButterKnife.bind(this);
        // The dialog exists before init runs, so initView and start may already call
        // showLoadingDialog.
        if (useLoadingProcess()){
            if (mProgressDialog==null)
                initDialog();
        }
        // init calls initView and then registers the activity with AppManager; start runs last,
        // after the preview setup below.
        init(savedInstanceState);
        // Only a warning; creation continues without a network connection.
        if (!NetworkUtils.isNetworkConnected(activity)){
            showToast("请打开网络连接！！");
        }
        if (imagePreview()){//支持图片预览的界面
            transfer = Transferee.getDefault(activity);
            transfer.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
                @Override
                public void onShow() {
                }

                @Override
                public void onDismiss() {
                    // After the preview closes, the system UI flags are reset to 0 and the white
                    // bar with dark icons is reapplied, whether or not changeStatusBar() is true.
                    getWindow().getDecorView().setSystemUiVisibility(0);
                    setStatusBarCommon();
                }
            });
        }
        start();
    }



    protected void setStatusBarCommon(){
        StatusBarUtil.setStatusBarColor(activity, R.color.white);
        StatusBarUtil.setStatusBarDarkTheme(activity,true);
    }

    protected void setStatusBarWithFontIconLight(int mColor) {
        StatusBarUtil.setStatusBarColor(activity,mColor);
        StatusBarUtil.setStatusBarDarkTheme(activity,false);
    }
    protected void setStatusBarWithFontIconDark(int mColor) {

        // White with dark icons is used only where dark icons can be drawn: below API 23, unless
        // OSUtils reports Flyme or MIUI, the bar becomes grey_999 and the dark-theme call is
        // skipped, so light icons stay readable.
        if (mColor == R.color.white) {
            if (Build.VERSION.SDK_INT < 23 && (!OSUtils.isFlyme() && !OSUtils.isMiui())) {
                StatusBarUtil.setStatusBarColor(activity, R.color.grey_999);
                return;
            }
        }
        StatusBarUtil.setStatusBarColor(activity,mColor);
        StatusBarUtil.setStatusBarDarkTheme(activity,true);
    }
    /**
     * Only makes the bar translucent; the icon colour is left as it was.
     */
    protected void setStatusBarTranlucentWithFontIconLight() {
        StatusBarUtil.setTranslucentStatus(activity);
    }
    protected void setFullScreenWithWhiteStatus(){
        StatusBarUtil.setFullScreenWithWhiteStatus(activity);
        StatusBarUtil.setStatusBarDarkTheme(activity,true);
    }
    protected void setStatusBarTranlucentWithFontIconDark() {
        StatusBarUtil.setTranslucentStatus(activity);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
    }
    private void init(Bundle savedInstanceState){
        initView(savedInstanceState);
        AppManager.getAppManager().addActivity(activity);
    }

    public void postEvent(BaseEvent event) {
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The login prompt is dismissed so it does not outlive the activity window it belongs to.
        if (loginDialog!=null&&loginDialog.isShowing()){
            loginDialog.dismiss();
        }
        //移除进度框，防止Activity销毁后发生异常
        dismissProgressDialog();
        // Uses the hook's current value, so it must return what it returned in onCreate for
        // register and unregister to pair up.
        if (isEventBusRegisterHere()){
            EventBus.getDefault().unregister(this);
        }
        // Cancels what Api holds for this activity, which getCode, getOfficial, getShareUrl and
        // didTask all pass as their tag.
        Api.getApi().cancel(this);
        if (transfer!=null)
            transfer.destroy();
    }

    public void showToast(String message) {
        if (activity!=null){
            Toast.makeText(activity,message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String message,int duration) {
        if (activity!=null){
            Toast.makeText(activity,message, duration).show();
        }
    }
    public void showToast(int message) {
        Toast.makeText(activity,message, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog(){
        // Requires initDialog to have run, that is useLoadingProcess() was true during onCreate; a
        // dialog that is already showing is left alone.
        if (useLoadingProcess()&&!mProgressDialog.isShowing()){
            mProgressDialog.show();
        }
    }
    /**
     * msg is not passed to the dialog, so this behaves like the no-argument version.
     */
    public void showLoadingDialog(String msg){
        if (useLoadingProcess()&&!mProgressDialog.isShowing()){
            mProgressDialog.show();
        }
    }
    public void showLoadingDialog(String msg, boolean cancelable){
        if (useLoadingProcess()){
            // Cancelability is set even when the dialog is already showing, and the setting
            // persists for later shows.
            mProgressDialog.setCancelable(cancelable);
            if (!mProgressDialog.isShowing()){
                mProgressDialog.show();
            }
        }
    }
    /**
     * Does nothing if the dialog was never built or is hidden.
     */
    public void dismissProgressDialog(){
        if (mProgressDialog!=null&&mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }
    /**
     * Calls dismiss without checking isShowing first.
     */
    public void dismissProgressDialogForce(){
        if (mProgressDialog!=null){
            mProgressDialog.dismiss();
        }
    }

    /**
     * Inflates dialog_loading but uses only its dialog_loading_view LinearLayout as content, sized
     * to wrap its content and centred in the window; the back key cancels it, outside touches do
     * not.
     */
    private void initDialog() {
        View loadingLayout = LayoutInflater.from(activity).inflate(
                R.layout.dialog_loading, null);
        LinearLayout layout = (LinearLayout) loadingLayout
                .findViewById(R.id.dialog_loading_view);
        mProgressDialog = new Dialog(activity, R.style.MyprogressDialogStyle);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setContentView(layout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window win = mProgressDialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setGravity(Gravity.CENTER);
        win.setAttributes(params);
    }

    public void showIfNetNoConnetError(){
        if (!NetworkUtils.isNetworkConnected(activity)){
            activity.showToast("请连接网络再下拉刷新");
        }
    }
    @Override
    public void onLoadImgList(int thumbnailIndex, List<String> sourceList) {
        // transfer exists only when imagePreview() is true, so other screens get a toast instead
        // of a preview.
        if (transfer==null){
            showToast("当前activity未重写imagePreview");
            return;
        }
        // Example: thumbnailIndex 2 with five URLs opens the viewer on the third image.
        TransferConfig config = TransferConfig.build()
                .setImageLoader(UniversalImageLoader.with(activity))
                .setSourceUrlList(sourceList)
                .setNowThumbnailIndex(thumbnailIndex)
                .create();
        transfer.apply(config).show();
    }


    public void onLoadLocalImg(String path) {
        if (transfer==null){
            showToast("当前activity未重写imagePreview");
            return;
        }
        // The path goes in both as a source string and as a parsed Uri, one entry each, with no
        // thumbnail index set.
        List<String> list = new ArrayList<>();
        list.add(path);
        List<Uri> uriList = new ArrayList<>();
        uriList.add(Uri.parse(path));
        TransferConfig config = TransferConfig.build()
                .setImageLoader(UniversalImageLoader.with(activity))
                .setSourceUrlList(list)
                .setSourceUriList(uriList)
                .create();
        transfer.apply(config).show();
    }


    /**
     * Single-image preview from the path string alone, without a Uri list.
     */
    public void loadImagePreview(String path) {
        if (transfer==null){
            showToast("当前activity未重写imagePreview");
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(path);
        TransferConfig config = TransferConfig.build()
                .setImageLoader(UniversalImageLoader.with(activity))
                .setSourceUrlList(list)
                .create();
        transfer.apply(config).show();
    }

    /**
     * These four wrappers resolve resource ids against this activity through ResourcesUtils.
     */
    public Drawable getKDrawable(int id){
        return ResourcesUtils.getDrawable(activity,id);
    }


    public int getKColor(int id){
        return ResourcesUtils.getColor(activity,id);
    }


    public String getKString(int id){
        return ResourcesUtils.getString(activity,id);
    }


    public int getKDimen(int id){
        return ResourcesUtils.getDimen(activity,id);
    }
    /**
     * Countdown of the latest getCode call; each call that passes validation replaces it, and it
     * is started only from onSuccess.
     */
    public TimeCount time;
    /**
     * account must not be null because trim() is called on it. Whitespace-only input is rejected as
     * empty, while the pattern check runs on the untrimmed string. isEmail decides whether the
     * value is sent as user_email or mobile.
     */
    public void getCode(String account,final TextView v, int type, boolean isEmail){

        if (!isEmail){
            if (TextUtils.isEmpty(account.trim()) || !RegexUtils.isMobileSimple(account)) {
                showToast("请正确填写手机号码");
                return;
            }
        }else{
            if (TextUtils.isEmpty(account.trim()) || !RegexUtils.isEmail(account)) {
                showToast("请正确填写邮箱");
                return;
            }
        }
        // Built with 60000 ms in total and a 1000 ms interval, and bound to v; it is created now
        // but started only after a successful response.
        time = new TimeCount(60000, 1000, v);
        v.setText("发送中...");
        // v stays unclickable while the request runs; onFailed restores its text and clickability,
        // while on success v is left to the countdown.
        v.setClickable(false);
        v.setSelected(false);
        ArrayMap<String, String> params = new ArrayMap<>();
        // Exactly one account key is sent, user_email or mobile, together with type as a decimal
        // string and is_test fixed at 0.
        if (isEmail){
            params.put("user_email",account);
        }else{
            params.put("mobile",account);
        }
        params.put("type",""+type);
        params.put("is_test","0");
        Api.getApi().post(Constants.API_HOST + Constants.GET_CODE, this,params,new RequestHandler<ApiCodeTest>(ApiCodeTest.class) {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onSuccess(final ApiCodeTest o) {
                String isTest = "0";
                if ("1".equals(isTest)) {
                    showToast(o.code+"");
                }
                time.start();
            }
            @Override
            public void onFailed(Object tag, int code, String msg, String requestUrl) {
                // super.onFailed runs first so RequestHandler's own failure handling is kept, then
                // v goes back to a clickable retry label.
                super.onFailed(tag,code,msg,requestUrl);
                v.setText("重新获取");
                v.setClickable(true);
                v.setSelected(true);
            }
        });
    }
    PromptDialog vipDialog;
    /**
     * The dialog is built on the first call, so that call's msg is the text it keeps; later calls
     * only show it again.
     */
    public void showVipDialog(final String msg){
        if (vipDialog==null){
            vipDialog = new PromptDialog(activity, R.string.tip, msg,R.string.be_vip, R.string.cancle);
            vipDialog.setClickListener(new PromptDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    // A user without a token is sent to the login prompt instead of the VIP
                    // screen; confirming does not close this dialog itself.
                    if (TextUtils.isEmpty(Global.user.getUser_token()))
                    showLoginDialog();
                    else
                    VipActivity.actionStart(activity);
                }

                @Override
                public void doCancel() {
                    vipDialog.cancel();
                }
            });
        }
        vipDialog.show();
    }

    public PromptDialog commonDialog;
    /**
     * One dialog is reused: each call swaps in the caller's listener and, after show, replaces the
     * text with msg, so the latest call wins.
     */
    public void showCommonDialog(final String msg,PromptDialog.ClickListenerInterface clickListenerInterface){
        if (commonDialog==null){
            commonDialog = new PromptDialog(activity, R.string.tip, msg,R.string.sure, R.string.cancle);
        }
        commonDialog.setClickListener(clickListenerInterface);
        commonDialog.show();
        commonDialog.setTextContent(msg);
    }
    
    public PromptDialog loginDialog;
    public void showLoginDialog(){
        if (loginDialog==null){
            loginDialog = new PromptDialog(activity, R.string.tip, "您还没有登录，请先登录",R.string.toLoign, R.string.cancle);
            loginDialog.setClickListener(new PromptDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    loginDialog.dismiss();
                    // NEW_TASK together with CLEAR_TASK removes every activity in the current
                    // task, this one included, so login starts on an empty back stack.
                    Intent intent = new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

                @Override
                public void doCancel() {
                    loginDialog.dismiss();
                }
            });
        }
        // Showing is skipped while the activity is finishing; the dialog that was built is still
        // kept in the field.
        if (!activity.isFinishing())
            loginDialog.show();
    }
    
    public PromptOneBtnDialog commonOneBtnDialog;
    /**
     * Uses the standard tip string as the title.
     */
    public void showCommonOneBtnDialog(final String msg, PromptOneBtnDialog.ClickListenerInterface clickListenerInterface){
        showCommonOneBtnDialog(R.string.tip, msg, clickListenerInterface);
    }
    /**
     * Always replaces the dialog and shows it.
     */
    public void showCommonOneBtnDialog(int title,final String msg, PromptOneBtnDialog.ClickListenerInterface clickListenerInterface){
        commonOneBtnDialog = new PromptOneBtnDialog(activity, title, msg,R.string.sure);
        commonOneBtnDialog.setClickListener(clickListenerInterface);
        commonOneBtnDialog.show();
    }


    /**
     * Shows the customer service dialog built from the response and skips a null one; it never
     * opens the loading dialog, but when the request completes it closes one a caller may have
     * shown.
     */
    public void getOfficial(){
        Api.getApi().post(Constants.API_HOST + Constants.GET_CUSTOMER_SERVICE, this,new RequestHandler<ApiOfficial>(ApiOfficial.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ApiOfficial apiOfficial) {
                if (apiOfficial!=null){
                    new OfficialDialog(activity,apiOfficial).show();
                }
            }
        });
    }

    private SharePopwindow mpopwindow;
    private ShareBean mShareBean;
    /**
     * type and id go to the server as decimal strings; the returned url is written into the
     * caller's shareBean, so that object is changed before the popup opens over view.
     */
    public void getShareUrl(final int type, int id, final View view, final ShareBean shareBean) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", type + "");
        params.put("id", id + "");
        Api.getApi().post(Constants.API_HOST + Constants.GET_SHARE_URL, this, params, new RequestHandler<ApiShare>(ApiShare.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(final ApiShare share) {
                shareBean.url = share.url;
                showSharePOP(shareBean, view);
            }
        });
    }
    private void showSharePOP(final ShareBean shareBean, View parent) {
        // The popup is built once, so its listener shares the bean of the latest call.
        mShareBean = shareBean;
        if (mpopwindow == null) {
            mpopwindow = new SharePopwindow(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button id maps to one platform, and any other id does nothing.
                    switch (v.getId()) {
                        case R.id.weixinghaoyou:
                            share(SHARE_MEDIA.WEIXIN, mShareBean);
                            break;
                        case R.id.pengyouquan:
                            share(SHARE_MEDIA.WEIXIN_CIRCLE, mShareBean);
                            break;
                        case R.id.qq:
                            share(SHARE_MEDIA.QQ, mShareBean);
                            break;
                        case R.id.sina:
                            share(SHARE_MEDIA.SINA, mShareBean);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        //设置弹出窗体的背景
        mpopwindow.setBackgroundDrawable(dw);
        // The transparent background and the 0.5f alpha are reapplied on every show, before
        // showAtLocation pins the popup to the bottom of parent's window.
        mpopwindow.backgroundalpha(activity, 0.5f);
        // 设置好参数之后再show
        mpopwindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Every outcome closes the popup. Only a successful share reports the "share" task, and
     * SHARE_SUCCESS follows once the server has answered that report.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            if (mpopwindow!=null){
                mpopwindow.dismiss();
            }
            didTask("share");
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable t) {
            if (mpopwindow!=null){
                mpopwindow.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            // Only a cancel shows a toast, a long one; an error closes the popup without any
            // message.
            Toast.makeText(activity,"取消分享",Toast.LENGTH_LONG).show();
            if (mpopwindow!=null){
                mpopwindow.dismiss();
            }
        }
    };
    
    /**
     * Package-private; the popup listener calls it with the latest bean.
     */
    void share(SHARE_MEDIA mediaName, ShareBean shareBean) {
        UMImage image;
        // A null or empty thumb falls back to the bundled icon_logo drawable; otherwise the string
        // is handed to UMImage as it is.
        if (TextUtils.isEmpty(shareBean.thumb)) {
            image = new UMImage(activity, R.drawable.icon_logo);
        } else {
            image = new UMImage(activity, shareBean.thumb);
        }
        UMWeb web = new UMWeb(shareBean.url);
        web.setTitle(shareBean.title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareBean.description);//描述
        // shareListener receives the outcome and handles closing the popup and reporting the task.
        new ShareAction(activity)
                .setPlatform(mediaName)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Neither the result nor a failure is acted on; once the "share" report is answered,
     * SHARE_SUCCESS is posted, so screens reloading on it see the reward.
     */
    public void didTask(String sign){
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("sign",sign);
        // Posted with this activity as tag, so onDestroy cancels it along with the other requests.
        Api.getApi().post(Constants.API_HOST + Constants.DIDTASK, this,params, new RequestHandler<Object>(Object.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                // Only the share sign posts an event; any other sign completes without one.
                if ("share".equals(sign)) postEvent(new BaseEvent(BaseEvent.EVENT_BUS_CODE.SHARE_SUCCESS));
            }

            @Override
            public void onFailed(int errorCode, String msg, String requestUrl) {

            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }
}
