// Stand-in for the update-check library (not served by any registry): compares versions and offers the download in a dialog.
package com.zjn.updateapputils.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class CheckVersionRunnable implements Runnable {

    private final Activity activity;
    private String serverVersion;
    private String downLoadUrl;
    private String updateMsg;
    private String versionShow;
    private boolean handleQzgx;

    private CheckVersionRunnable(Activity activity) {
        this.activity = activity;
    }

    public static CheckVersionRunnable from(Activity activity) {
        return new CheckVersionRunnable(activity);
    }

    /** The server's version code, as a number in a string. */
    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    public void setVersionShow(String versionShow) {
        this.versionShow = versionShow;
    }

    /** A forced update: the dialog has no "later" button and can't be cancelled. */
    public void setHandleQzgx(boolean handleQzgx) {
        this.handleQzgx = handleQzgx;
    }

    /** Shows the dialog on the main thread only when the server's version is newer than this app's. */
    @Override
    public void run() {
        int current;
        try {
            current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (Integer.parseInt(serverVersion.trim()) > current) {
            activity.runOnUiThread(this::showDialog);
        }
    }

    private void showDialog() {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + versionShow)
                .setMessage(updateMsg)
                .setCancelable(!handleQzgx)
                .setPositiveButton("立即更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downLoadUrl))));
        if (!handleQzgx) {
            builder.setNegativeButton("稍后再说", null);
        }
        builder.show();
    }
}
