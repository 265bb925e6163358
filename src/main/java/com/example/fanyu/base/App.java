/*
 * Sets up process-wide state and third-party SDKs when the app starts. attachBaseContext installs
 * MultiDex first. onCreate stores the instance and runs initSdk only when SharePreferenceUtils
 * reports this is not the first login. initSdk then runs crash reporting, user loading, screen
 * size, ads, social sharing and push, in that order. A static block registers SmartRefreshLayout's
 * default header and footer when the class loads. Screen size and context are kept in static
 * fields that other code reads through static getters.
 */
package com.example.fanyu.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.example.fanyu.R;
import com.example.fanyu.utills.ResourcesUtils;
import com.example.fanyu.utills.SharePreferenceUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class App extends Application {
    public static  final String TAG = "App";

    /**
     * Null until initSdk runs, so static helpers that read it, such as readDisplaySize, fail if
     * called earlier.
     */
    public static Context mContext;
    private static App app;
    public static App getApp(){
        return app;
    }
    /**
     * 这里会在比Application#onCreate()更早的时期调用，当需要提供时机更早的个性化服务的时候可以在这里进行
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so classes from secondary dex files can load during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app=this;
        // On a first login, no SDK is started here; initSdk is public so it can be run later.
        if ( !SharePreferenceUtils.isFirstLogin(this)){
            initSdk();
        }
    }
    public void initSdk() {
        // The last argument turns on debug mode for crash reporting.
        CrashReport.initCrashReport(this,"YOUR_BUGLY_APP_ID",true);
        initUser();
        // Must come before readDisplaySize(), which reads mContext through getSystemService.
        mContext = this;
        readDisplaySize();
        initTTad();
        initUmeng();
        initJPush();
    }

    private void initUser() {
        SharePreferenceUtils.getUser(app);
    }

    /**
     * Both stay 0 until readDisplaySize has run.
     */
    public static  int Width;
    public static  int Height;
    public static void readDisplaySize(){
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Display width and height in pixels, read once; they are not updated when the screen
        // rotates.
        Width  = wm.getDefaultDisplay().getWidth();
        Height = wm.getDefaultDisplay().getHeight();
    }
    public static int getWidth() {
        return Width;
    }

    public static int getHeight() {
        return Height;
    }
    static {
        //全局设置（优先级最低）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.colorAccent, android.R.color.white);
                //指定为 MaterialHeader
                return new MaterialHeader(context).setColorSchemeColors(
                        ResourcesUtils.getColor(context,R.color.colorAccent));
            }
        });
        //全局设置默认刷新尾部
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /***
     * 穿山甲初始化
     */
    void initTTad(){
        // Initialises asynchronously; the callback only logs, so a failed init is not retried
        // here.
        TTAdSdk.init(app,
                new TTAdConfig.Builder()
                        .appId("YOUR_PANGLE_APP_ID")
                        .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName("APP测试媒体")
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .debug(true)
                        .directDownloadNetworkType(4)
                        .supportMultiProcess(false)
                        .asyncInit(true)
                        .build(), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.d(TAG, "TTAdSdk==success: ");
                    }
                    @Override
                    public void fail(int code, String msg) {
                        Log.d(TAG, "TTAdSdk==fail: code="+code+",msg:"+msg);
                    }
                }
        );
    }

    /***
     * Umeng 初始化
     */
    void initUmeng(){
        // Uses channel "umeng", phone device type and an empty push secret; the sharing platforms
        // set below rely on this init.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        //微信 appid appsecret
        PlatformConfig.setWXFileProvider("com.example.fanyu.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //QQ和Qzone appid appkey
        PlatformConfig.setQQFileProvider("com.example.fanyu.fileprovider");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET","http://sns.whalecloud.com");
        PlatformConfig.setSinaFileProvider("com.example.fanyu.fileprovider");
        //新浪微博 appid appkey redirectURL
    }

    /***
     * 极光推送初始化
     */
    void initJPush(){
        // Debug logging is on, as the comment beside it notes, and init follows it so that logging
        // applies from the start.
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);            // 初始化 JPush
        JPushInterface.getRegistrationID(this);
    }
}
