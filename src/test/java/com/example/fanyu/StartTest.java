/*
 * Covers the splash screen's first launch and its later launches. launchFirstTime builds
 * SplashActivity, stores its controller and instance, and returns the consent dialog. The tests
 * then click agree, cancel or the dialog's links, and follow any started intent by building the
 * next activity from it. launchLater mimics a cold start after the guide (first-run flag cleared,
 * App.onCreate run again) and returns the intent the splash starts after its 3 s wait. The
 * later-launch tests check that intent against the sign-in state and the user record held by the
 * server.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.fanyu.activitys.LoginActivity;
import com.example.fanyu.activitys.star.FollowStarActivity;
import com.example.fanyu.activitys.user.ProtocalActivity;
import com.example.fanyu.base.App;
import com.example.fanyu.utills.SharePreferenceUtils;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 1 to 4: the consent dialog, the agreement pages, the guide and the later launches. */
public class StartTest extends AppTest {

    /**
     * Set only by launchFirstTime; the first test needs it to recreate the activity.
     */
    private ActivityController<SplashActivity> controller;
    private SplashActivity splash;

    private AlertDialog launchFirstTime() {
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        splash = controller.get();
        settle();
        // Cast to AlertDialog, so the latest dialog must be one or a ClassCastException follows.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A later launch: the process starts again (App, with the first-run flag cleared), then Splash. */
    private Intent launchLater() {
        SharePreferenceUtils.editFirstLogin(App.getApp());
        App.getApp().onCreate();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        // The blank splash ad shows, then reports its time over.
        pass(Duration.ofSeconds(3));
        // Robolectric records started intents without opening them; null means the splash started
        // nothing.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void agreeingStartsTheSdksAndTheGuide() {
        AlertDialog consent = launchFirstTime();
        assertTrue(consent.isShowing());
        // The test expects App.mContext to stay null until consent is given and to be set once
        // agree is tapped.
        assertNull(App.mContext);

        consent.getWindow().findViewById(R.id.tv_agree).performClick();
        settle();
        assertNotNull(App.mContext);
        assertFalse(consent.isShowing());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.viewpager).getVisibility());

        // The phone turned on the guide's last page: agreed again, the guide is back on that page.
        ((ViewPager) splash.findViewById(R.id.viewpager)).setCurrentItem(2);
        // After recreate, controller.get() is the new activity while splash still points at the
        // old one, so the pager is read through the controller.
        controller.recreate();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().findViewById(R.id.tv_agree).performClick();
        settle();
        assertEquals(2, ((ViewPager) controller.get().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void cancelClosesTheApp() {
        launchFirstTime().getWindow().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(SharePreferenceUtils.isFirstLogin(App.getApp()));
    }

    @Test
    public void consentLinksOpenTheAgreementAndThePrivacyPolicy() {
        TextView content = launchFirstTime().getWindow().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] pages = {"用户协议", "隐私政策"};
        // The first two clickable spans are taken in order. Each click's intent builds an
        // agreement page, whose WebView must have been given HTML carrying that page's h3 heading.
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            ProtocalActivity page = Robolectric.buildActivity(ProtocalActivity.class, intent).setup().get();
            settle();
            assertEquals(pages[i], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_protocal));
            assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<h3>" + pages[i] + "</h3>"));
        }
    }

    @Test
    public void guideOffersSkipOnItsLastPageOnly() throws IOException {
        launchFirstTime().getWindow().findViewById(R.id.tv_agree).performClick();
        settle();
        ViewPager pager = splash.findViewById(R.id.viewpager);
        View skip = splash.findViewById(R.id.txt_skip);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertTrue(splash.findViewById(R.id.img_dot2).isSelected());
        assertFalse(splash.findViewById(R.id.img_dot1).isSelected());
        assertTrue(skip.getVisibility() != View.VISIBLE);
        // The selected dot shows on every page: no page is the dot's colour.
        int dot = ImageIO.read(new File("src/main/res/drawable/baner_indicator_current.png")).getRGB(8, 8);
        for (String page : new String[]{"navi_first", "navi_second", "navi_third"}) {
            assertNotEquals(dot, ImageIO.read(new File("src/main/res/drawable/" + page + ".png")).getRGB(180, 600));
        }

        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertFalse(SharePreferenceUtils.isFirstLogin(App.getApp()));
        // No one is signed in: the guest goes to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchWithoutTokenOpensMain() {
        Intent next = launchLater();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterLaunchWithTokenRoutesByFollowState() {
        signIn();
        assertEquals(MainActivity.class.getName(), launchLater().getComponent().getClassName());

        // user(1) edits the server's user record. is_follow 0 is then expected to route the launch
        // to FollowStarActivity and to reach Global.user, which shows the splash reloaded the
        // profile.
        user(1).addProperty("is_follow", 0);
        assertEquals(FollowStarActivity.class.getName(), launchLater().getComponent().getClassName());
        assertEquals(0, Global.user.getIs_follow());
    }

    @Test
    public void laterLaunchWithStaleTokenOpensLogin() {
        signIn();
        // A blank token on the server's user record is expected to send the launch to
        // LoginActivity, as an empty birthday does in the last test.
        user(1).addProperty("user_token", "");
        assertEquals(LoginActivity.class.getName(), launchLater().getComponent().getClassName());
    }

    @Test
    public void closingTheSplashWhileItLoadsTheUserOpensNothing() throws InterruptedException {
        signIn();
        SharePreferenceUtils.editFirstLogin(App.getApp());
        App.getApp().onCreate();
        ActivityController<SplashActivity> launch;
        // The server object's monitor is held from setup to teardown. The loop polls up to 200
        // times at 10 ms (2 s in all) until server.pending counts a request, so the splash is
        // destroyed while its user request is outstanding. The test expects the reply that
        // settle() then lets through to start no activity.
        synchronized (server) {
            launch = Robolectric.buildActivity(SplashActivity.class).setup();
            // Advances the main looper's clock by 3 s without real waiting, past the splash's
            // wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            for (int i = 0; i < 200 && server.pending.get() == 0; i++) {
                Thread.sleep(10);
            }
            launch.pause().stop().destroy();
        }
        settle();
        assertNull(shadowOf(launch.get()).getNextStartedActivity());
    }

    @Test
    public void laterLaunchWithAnUnreadableProfileOpensLogin() {
        signIn();
        user(1).addProperty("birthday", "");
        assertEquals(LoginActivity.class.getName(), launchLater().getComponent().getClassName());
    }
}
