/*
 * Runs the settings screen. On start it fills in the cache-size and installed-version labels. Each
 * bound click goes through one switch, which opens another screen, a confirmation dialog, the
 * store page or a version check. The three prompt dialogs are built on first click and then
 * reused, so each listener is attached only once. Local sign-out and the server logout end the
 * same way: preferences are wiped except the saved login phone, the global user is reset and
 * saved, the login screen opens, a CLOSE_MAIN event is posted and this screen finishes.
 */
package com.example.fanyu.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.example.fanyu.Constants;
import com.example.fanyu.Global;
import com.example.fanyu.R;
import com.example.fanyu.activitys.user.AboutActivity;
import com.example.fanyu.activitys.user.AccountSafeActivity;
import com.example.fanyu.activitys.user.AddressManageActivity;
import com.example.fanyu.activitys.user.FeedbackActivity;
import com.example.fanyu.activitys.user.ProtocalActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.VersionBean;
import com.example.fanyu.bean.api.User;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.DataCleanManager;
import com.example.fanyu.utills.SharePreferenceUtils;
import com.example.fanyu.view.PromptDialog;
import com.zjn.updateapputils.util.CheckVersionRunnable;

public class SetActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @BindView(R.id.tv_cache)
    TextView tvCache;

    /**
     * Starts this screen from any context. Extras are copied into the intent only when they are
     * non-null, and getBundleExtras below reads none of them.
     */
    public static void actionStart(Context context, Bundle extras) {
        Intent intent = new Intent(context, SetActivity.class);
        if (extras != null)
            intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        // Returning false keeps this screen from subscribing to the event bus, though it still
        // publishes CLOSE_MAIN through postEvent when the user signs out.
        return false;
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("设置");
    }

    @Override
    protected void start() {
        // The cache label is filled from the same initCache used after clearing, so both paths
        // format the size the same way.
        initCache();
        tvCurrentVersion.setText("当前版本" + AppUtils.getAppVersionName());
    }


    @OnClick({R.id.tv_login_out, R.id.rl_logout, R.id.iv_left, R.id.rl_toolbar, R.id.rl_account_security, R.id.rl_cache_clear, R.id.rl_feedback, R.id.rl_about_wocai,
            R.id.rl_address_manage, R.id.rl_protocal_user, R.id.rl_protocal, R.id.rl_good_comment, R.id.rl_version_check})
    public void onClick(View view) {
        // The switch matches on the clicked view's id, which the binding passes straight through
        // from each registered view.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_account_security:
                AccountSafeActivity.actionStart(activity, null);
                break;
            case R.id.rl_cache_clear:
                // The dialog is built only on first use and kept in its field, so later clicks
                // reuse the same instance and listener.
                if (dialogCache == null)
                    initCacheDialog();
                dialogCache.show();
                break;

            case R.id.rl_feedback:
                FeedbackActivity.actionStart(activity, null);
                break;

            case R.id.rl_about_wocai:
                AboutActivity.actionStart(activity, null);
                break;
            case R.id.rl_address_manage:
                // Unlike the other rows, this screen is started with an int argument instead of a
                // Bundle.
                AddressManageActivity.actionStart(activity, 0);
                break;
            case R.id.tv_login_out:
                if (loginoutDialog == null)
                    initLoginOutDialog();
                loginoutDialog.show();
                break;
            case R.id.rl_logout:
                if (logoutDialog == null)
                    initLogOutDialog();
                logoutDialog.show();
                break;
            case R.id.rl_good_comment:
                comment();
                break;
            case R.id.rl_protocal_user:
                // Both agreement rows open the same screen and differ only in the id passed to it.
                ProtocalActivity.actionStart(activity, 15);
                break;

            case R.id.rl_protocal:
                ProtocalActivity.actionStart(activity, 23);
                break;
            case R.id.rl_version_check:
                checkVersionUpdate();
                break;
        }

    }

    /**
     * Asks a store app to show this package through a market: URI. If no app handles it,
     * startActivity throws ActivityNotFoundException, and the catch shows a toast that no app
     * market is installed instead of crashing.
     */
    void comment() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            // The store page is launched as a new task instead of joining this app's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            showToast("您的手机没有安装Android应用市场");
            e.printStackTrace();
        }
    }


    /**
     * Each dialog stays null until its row is first clicked, and onClick checks for null before
     * building it.
     */
    private PromptDialog dialogCache;
    private PromptDialog logoutDialog;
    private PromptDialog loginoutDialog;

    public void initCacheDialog() {
        dialogCache = new PromptDialog(activity, R.string.tip, "确定清除缓存吗? ", R.string.sure, R.string.cancle);
        dialogCache.setClickListener(new PromptDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialogCache.cancel();
                // Clears the cached data, then re-reads the size so the label shows what is left
                // afterwards.
                DataCleanManager.clearAllCache(activity);
                initCache();
            }

            @Override
            public void doCancel() {
                dialogCache.cancel();
            }
        });
    }

    /**
     * Errors while measuring the cache are only logged, and the label keeps whatever text it had
     * before.
     */
    public void initCache() {
        try {
            tvCache.setText(DataCleanManager.getTotalCacheSize(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initLoginOutDialog() {
        loginoutDialog = new PromptDialog(activity, R.string.tip, "退出当前登录账号吗？ ", R.string.sure, R.string.cancle);
        loginoutDialog.setClickListener(new PromptDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                loginoutDialog.cancel();
                // The saved login phone survives the preference reset
                String phone = SharePreferenceUtils.getSharePreference(activity, SharePreferenceUtils.LOGIN_PHONE);
                // The clear removes every saved key, so the phone read just before must be written
                // back right after it.
                SharePreferenceUtils.clearSharePreference(activity);
                SharePreferenceUtils.editSharePreference(activity, SharePreferenceUtils.LOGIN_PHONE, phone);
                // An empty User replaces the global one and is handed to editUser, so later reads
                // of Global.user find no signed-in account.
                Global.user = new User();
                SharePreferenceUtils.editUser(activity);
                SharePreferenceUtils.editFirstLogin(activity);
                // The login screen is started before CLOSE_MAIN is posted and this activity
                // finishes, so the app still has a screen to show once the others close.
                LoginActivity.actionStart(activity, null);
                postEvent(new BaseEvent<>(BaseEvent.EVENT_BUS_CODE.CLOSE_MAIN));
                finish();
            }

            @Override
            public void doCancel() {
                loginoutDialog.cancel();
            }
        });
    }

    public void initLogOutDialog() {
        logoutDialog = new PromptDialog(activity, R.string.tip, "确定注销当前登录账号吗？ ", R.string.sure, R.string.cancle);
        logoutDialog.setClickListener(new PromptDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // The logout request starts before this dialog is dismissed. From then on, its
                // loading dialog and callbacks drive the screen.
                logout();
                logoutDialog.cancel();
            }

            @Override
            public void doCancel() {
                logoutDialog.cancel();
            }
        });
    }

    private void checkVersionUpdate() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("v", "v");
        // The request sends a fixed v field and an app_ident of user.
        params.put("app_ident", "user");
        Api.getApi().post(Constants.API_HOST + Constants.CHECK_VERSION, activity, params, new RequestHandler<VersionBean>(VersionBean.class) {

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onSuccess(VersionBean app) {
                // The installed version code, from the package
                if (AppUtils.getAppVersionCode() >= app.version) {
                    showToast("已经是最新版本");
                    return;
                }
                // This point is reached only when the server's version is higher than the
                // installed one. For example, installed 12 against server 12 shows the up-to-date
                // toast, while server 13 reaches here and configures the update runner with the
                // notes, download URL, display name and version.
                CheckVersionRunnable runnable = CheckVersionRunnable.from(activity);
                runnable.setUpdateMsg(app.readme);
                runnable.setDownLoadUrl(app.url);
                runnable.setVersionShow(app.version_name);
                runnable.setServerVersion(app.version + "");
                // is_force is a boxed value. When it is null, the runner's forced flag keeps its
                // default. When it is set, only 1 marks the update as forced.
                if (app.is_force != null)
                    runnable.setHandleQzgx(app.is_force == 1);
                // The runner is started on a new plain thread and not on the main thread.
                new Thread(runnable).start();

            }

            @Override
            public void onFailed(int cote, String message, String detail) {
                // Failures are left to RequestHandler's default handling.
                super.onFailed(cote, message, detail);
            }
        });
    }

    void logout() {
        // The loading dialog shown here is dismissed in onCompleted. Only onSuccess performs the
        // local sign-out, using the same steps as the sign-out dialog's confirm.
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("logout", "logout");
        Api.getApi().post(Constants.API_HOST + Constants.LOG_OUT, activity, params, new RequestHandler<Object>(Object.class) {
            @Override
            public void onSuccess(Object result) {
                // The saved login phone survives the preference reset
                String phone = SharePreferenceUtils.getSharePreference(activity, SharePreferenceUtils.LOGIN_PHONE);
                SharePreferenceUtils.clearSharePreference(activity);
                SharePreferenceUtils.editSharePreference(activity, SharePreferenceUtils.LOGIN_PHONE, phone);
                Global.user = new User();
                SharePreferenceUtils.editUser(activity);
                SharePreferenceUtils.editFirstLogin(activity);
                LoginActivity.actionStart(activity, null);
                postEvent(new BaseEvent<>(BaseEvent.EVENT_BUS_CODE.CLOSE_MAIN));
                finish();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onFailed(int cote, String message, String detail) {
                super.onFailed(cote, message, detail);
            }
        });
    }


}
