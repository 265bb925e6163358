/*
 * Drives MainActivity and SetActivity under Robolectric against the inherited test server. The
 * tests cover the notification prompt, tab switching, the guest login gate, the online-time task,
 * the shared prompt dialogs, requests after a cancel-all, and the version check. Each test builds
 * its own activities: launchMain and shown serve the tab tests, and updateDialog waits for a
 * dialog posted from another thread. Tests that change server.data or the installed package info
 * do so before the screen that reads those values is built or clicked.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.example.fanyu.activitys.SetActivity;
import com.example.fanyu.base.App;
import com.example.fanyu.fragments.HomeFragment;
import com.example.fanyu.fragments.MallFragment;
import com.example.fanyu.fragments.MsgFragment;
import com.example.fanyu.fragments.PersonalCenterFragment;
import com.example.fanyu.fragments.RanklistFragment;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.view.PromptDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5, 63 and 78: the main screen's notification prompt and tabs, online time, the update check. */
public class MainTest extends AppTest {

    /**
     * Builds MainActivity through setup(), which takes it through create, start and resume, then
     * calls settle() so the assertions that follow see the screen after that work.
     */
    private MainActivity launchMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /**
     * Returns the one fragment that is not hidden, or null when every fragment is hidden. The
     * assertion inside fails the test if a second visible fragment turns up, so a tab switch that
     * leaves the old fragment showing is caught instead of passing on the first match.
     */
    private Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertTrue("one fragment shows", shown == null);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void notificationPromptLeadsToTheSettings() {
        // Notifications are turned off on the shadow manager before launch because the prompt is
        // expected during startup. Its confirm button must then start an intent whose action is
        // the app notification settings screen.
        NotificationManager manager = (NotificationManager) App.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);
        MainActivity main = launchMain();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.confirm_action).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void tabsShowTheirFragments() {
        MainActivity main = launchMain();
        assertTrue(shown(main) instanceof HomeFragment);
        // The two arrays are parallel: tab i must show fragments[i]. The home tab comes last, so
        // the loop also checks going back to the first fragment after the others were shown, and
        // each pass checks that the tapped tab is marked selected.
        int[] tabs = {R.id.ll_msg, R.id.ll_rank_list, R.id.ll_mall, R.id.ll_homepage};
        Class<?>[] fragments = {MsgFragment.class, RanklistFragment.class, MallFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            assertTrue(fragments[i].isInstance(shown(main)));
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void meTabAsksAGuestToLogIn() {
        MainActivity main = launchMain();
        // As a guest, tapping the personal centre must leave the home fragment showing and open
        // the login dialog instead.
        main.findViewById(R.id.ll_personal_center).performClick();
        settle();
        assertTrue(shown(main) instanceof HomeFragment);
        assertTrue(main.loginDialog.isShowing());

        // The same activity is reused after signIn(), so the second tap must read the login state
        // at click time. The login dialog is cancelled first so it does not linger.
        signIn();
        main.loginDialog.cancel();
        main.findViewById(R.id.ll_personal_center).performClick();
        settle();
        assertTrue(shown(main) instanceof PersonalCenterFragment);
    }

    @Test
    public void onlineTimeIsCountedForTheUser() {
        signIn();
        MainActivity main = launchMain();
        // Each didTImeTask call is expected to add 5 to the user's online_time on the server: two
        // calls reach 10 here, and one call reaches 5 in the cancel test below.
        main.didTImeTask();
        settle();
        main.didTImeTask();
        settle();
        assertEquals(10, user(1).get("online_time").getAsInt());
    }

    @Test
    public void commonDialogsShowEachCallsMessageAndListener() {
        MainActivity main = launchMain();
        // One flag per listener, held in an array so the anonymous class and the lambda can set it
        // while the local stays effectively final.
        boolean[] confirmed = new boolean[2];
        // The first call passes a null listener. The second call must replace both the message and
        // the listener on commonDialog, which is why the checked text is the second message and
        // confirm sets confirmed[0].
        main.showCommonDialog("先看看", null);
        main.showCommonDialog("再看看", new PromptDialog.ClickListenerInterface() {
            public void doConfirm() { confirmed[0] = true; }
            public void doCancel() {}
        });
        assertTrue(main.commonDialog.isShowing());
        assertEquals("再看看", ((TextView) main.commonDialog.findViewById(R.id.content)).getText().toString());
        main.commonDialog.findViewById(R.id.confirm_action).performClick();
        main.showCommonOneBtnDialog("知道了", () -> confirmed[1] = true);
        main.commonOneBtnDialog.findViewById(R.id.confirm_action).performClick();
        assertTrue(confirmed[0] && confirmed[1]);
    }

    @Test
    public void requestsRunAfterAllWereCancelledAndWithNoParams() {
        signIn();
        // Cancelling every request with TAG_CANCEL_ALL before the activity exists must not stop
        // later requests: the time task still reaches the server and adds 5.
        Api.getApi().cancel(Api.TAG_CANCEL_ALL);
        launchMain().didTImeTask();
        settle();
        assertEquals(5, user(1).get("online_time").getAsInt());

        JsonObject[] answer = new JsonObject[1];
        // Posts with null as the second argument and an empty ArrayMap of params. The handler must
        // still receive the server's customer_service object, parsed as a JsonObject.
        Api.getApi().post(Constants.API_HOST + Constants.GET_CUSTOMER_SERVICE, null, new ArrayMap<>(), new RequestHandler<JsonObject>(JsonObject.class) {
            public void onStart() {}
            public void onSuccess(JsonObject result) { answer[0] = result; }
            public void onCompleted() {}
        });
        settle();
        assertEquals(server.data.getAsJsonObject("customer_service"), answer[0]);
    }

    /** The update dialog, which the version check's own thread hands to the main thread. */
    private static AlertDialog updateDialog(Dialog before) {
        // Runs settle() up to 100 times, until the latest dialog is both different from before and
        // an AlertDialog. Passing in the dialog already on screen keeps an older one from being
        // mistaken for the new one. After 100 rounds it returns whatever dialog is latest.
        for (int i = 0; i < 100 && (ShadowDialog.getLatestDialog() == before || !(ShadowDialog.getLatestDialog() instanceof AlertDialog)); i++) {
            settle();
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionOffersTheUpdateAtStart() {
        // A server version of 2 is above the installed versionCode, so the check run at launch
        // shows an update dialog that can be cancelled.
        server.data.getAsJsonObject("version").addProperty("version", 2);
        launchMain();
        AlertDialog update = updateDialog(null);
        assertTrue(update.isShowing());
        assertTrue(shadowOf(update).isCancelable());

        // is_force of 1 makes the next launch's dialog not cancelable. Passing update makes
        // updateDialog wait for the new dialog instead of returning the first one again.
        server.data.getAsJsonObject("version").addProperty("is_force", 1);
        launchMain();
        AlertDialog forced = updateDialog(update);
        assertNotSame(update, forced);
        assertFalse(shadowOf(forced).isCancelable());
    }

    @Test
    public void settingsCheckSaysWhenTheAppIsNewest() {
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        // With the server's default version, the check answers with a toast and no dialog.
        settings.findViewById(R.id.rl_version_check).performClick();
        settle();
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());

        server.data.getAsJsonObject("version").addProperty("version", 2);
        settings.findViewById(R.id.rl_version_check).performClick();
        // Whatever dialog is latest before the click is passed as before, so only a dialog opened
        // by this click counts.
        Dialog update = updateDialog(ShadowDialog.getLatestDialog());
        assertTrue(update.isShowing());
        assertTrue(((TextView) update.findViewById(android.R.id.message)).getText().toString().contains("修复已知问题"));

        // Raising the installed versionCode to 2 to match the server makes the check report the
        // newest version again, so equal versions are not offered. versionName feeds the
        // current-version label, so a new SetActivity is built to read it.
        PackageInfo installed = shadowOf(App.getApp().getPackageManager()).getInternalMutablePackageInfo(App.getApp().getPackageName());
        installed.versionCode = 2;
        installed.versionName = "2.0";
        settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("当前版本2.0", ((TextView) settings.findViewById(R.id.tv_current_version)).getText().toString());
        // The first check left a toast with the same text. Resetting clears it, so the assertion
        // can only pass on a toast from this click.
        ShadowToast.reset();
        settings.findViewById(R.id.rl_version_check).performClick();
        settle();
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
