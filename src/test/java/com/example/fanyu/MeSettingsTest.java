/*
 * Tests for settings and Me tab actions: showing and clearing the cache size, the market intent
 * for rating, the customer service dialog's copy and dial actions, the official Weibo link, and
 * push registration after consent on the splash screen. The cache and rating tests build
 * SetActivity directly, while openMe reaches the Me tab through MainActivity as a signed-in user.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.example.fanyu.activitys.SetActivity;
import com.example.fanyu.base.App;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 66, 67, 69, 70 and 77: clearing the cache, rating the app, customer service, the official Weibo, push. */
public class MeSettingsTest extends AppTest {

    /**
     * Signs in, builds the main screen and switches to the Me tab, settling after each step, so
     * the tab's rows exist before callers click them on main.
     */
    private MainActivity openMe() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.ll_personal_center).performClick();
        settle();
        return main;
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // Writes a 2048-byte file inside a subfolder of the cache directory, so the size shown
        // must count nested files: 2048 / 1024 shows as "2.0KB".
        File cached = new File(App.getApp().getCacheDir(), "img/cached.png");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.tv_cache);
        assertEquals("2.0KB", size.getText().toString());

        // Only the confirm button in the latest dialog clears the cache. The label then reads
        // "0B", and the nested file is deleted too.
        settings.findViewById(R.id.rl_cache_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_action).performClick();
        assertEquals("0B", size.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void ratingOpensTheAppsMarketPage() {
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        settings.findViewById(R.id.rl_good_comment).performClick();
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market URI carries the app's package name as its id.
        assertEquals("market://details?id=com.example.fanyu", market.getDataString());
    }

    @Test
    public void customerServiceOffersWechatAndPhone() {
        MainActivity main = openMe();
        main.findViewById(R.id.rl_call_service).performClick();
        settle();
        // The latest dialog shows the WeChat id and the phone number that the next two actions
        // use.
        Dialog service = ShadowDialog.getLatestDialog();
        assertEquals("fanyu_service", ((TextView) service.findViewById(R.id.tv_wechat)).getText().toString());
        assertEquals("4008001234", ((TextView) service.findViewById(R.id.tv_call_num)).getText().toString());

        // Copying puts the WeChat id on the system clipboard as the first item of the primary
        // clip, and a toast confirms it.
        service.findViewById(R.id.tv_wechat_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("fanyu_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制微信号", ShadowToast.getTextOfLatestToast());

        // PhoneUtils dials through the application that utilcode keeps: this test's.
        com.blankj.utilcode.util.Utils.init(App.getApp());
        service.findViewById(R.id.tv_call).performClick();
        // The dial intent is read from the application's shadow, not main's, because the start
        // goes through the application that was passed to Utils.init; ACTION_DIAL with a tel: URI
        // opens the dialer without placing a call.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void officialWeiboOpensInTheBrowserWithoutTheApp() {
        MainActivity main = openMe();
        main.findViewById(R.id.rl_sina).performClick();
        // The started intent carries the web address of the official account.
        Intent weibo = shadowOf(main).getNextStartedActivity();
        assertEquals("https://weibo.com/u/1233445", weibo.getDataString());
    }

    @Test
    public void pushStartsWithConsentAndKeepsItsRegistrationId() {
        // The "jpush" preferences file is where the registration id is kept.
        android.content.SharedPreferences jpush = App.getApp().getSharedPreferences("jpush", Context.MODE_PRIVATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        // Before the agree button is clicked, no registration id exists, so push does not start
        // without consent.
        assertFalse(jpush.contains("registration_id"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().findViewById(R.id.tv_agree).performClick();
        settle();
        // After consent a non-empty id is stored. Calling initSdk again must keep it:
        // JPushInterface then returns the stored id.
        String id = jpush.getString("registration_id", "");
        assertTrue(id.length() > 0);
        App.getApp().initSdk();
        assertEquals(id, cn.jpush.android.api.JPushInterface.getRegistrationID(splash));
    }
}
