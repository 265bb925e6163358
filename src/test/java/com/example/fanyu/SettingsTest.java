/*
 * Robolectric tests that open the account-security and about screens from the settings screen and
 * check what they show and what they write to the test server. Each test gets its screen through
 * openFromSettings. That method clicks a settings row, checks which class the started intent
 * targets, and launches that class with the same intent. Later steps click views and call
 * settle(), then compare the server record from user(1), the signed-in Global.user and the labels
 * on screen.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.fanyu.activitys.SetActivity;
import com.example.fanyu.activitys.user.AboutActivity;
import com.example.fanyu.activitys.user.AccountSafeActivity;
import com.example.fanyu.activitys.user.account.UpdatePwdActivity;
import com.example.fanyu.activitys.user.account.UpdatePwdByPhoneActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The screens that Settings opens: account security and about us. */
public class SettingsTest extends AppTest {

    /**
     * Holds the settings screen built by the latest openFromSettings call, so each test starts
     * from a freshly set-up SetActivity.
     */
    private SetActivity settings;

    /**
     * Launches the target from the very intent that the click started, so any extras that
     * SetActivity put on it reach the screen. If the click starts nothing, getNextStartedActivity
     * returns null and the getComponent call fails the test with a NullPointerException.
     */
    private <T extends android.app.Activity> T openFromSettings(int row, Class<T> screen) {
        settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        settings.findViewById(row).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return opened;
    }

    /**
     * Casts the found view to TextView. A missing id fails with a NullPointerException, and a view
     * that is not a TextView fails with a ClassCastException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void accountSecurityChangesThePhoneWithACode() {
        signIn();
        AccountSafeActivity safe = openFromSettings(R.id.rl_account_security, AccountSafeActivity.class);
        // Before any change, the screen shows the signed-in user's stored phone and the unbound
        // text for email.
        assertEquals("13800000001", text(safe, R.id.tv_phone));
        assertEquals("未绑定", text(safe, R.id.tv_email));

        ((EditText) safe.findViewById(R.id.et_new_phone)).setText("13900000009");
        // Asks for a code to be sent to the new number before a code is typed, so codeSentTo has
        // one to report.
        safe.findViewById(R.id.tv_phone_code).performClick();
        settle();
        ((EditText) safe.findViewById(R.id.et_phone_code)).setText("000000".equals(codeSentTo("13900000009")) ? "111111" : "000000");
        safe.findViewById(R.id.tv_change_phone).performClick();
        settle();
        // A wrong code must show the error toast and leave the server's mobile at the old number.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", user(1).get("mobile").getAsString());

        // Requests a second code, and this time types exactly what codeSentTo reports for the
        // number.
        safe.findViewById(R.id.tv_phone_code).performClick();
        settle();
        ((EditText) safe.findViewById(R.id.et_phone_code)).setText(codeSentTo("13900000009"));
        safe.findViewById(R.id.tv_change_phone).performClick();
        settle();
        // A successful change has to reach the server record, Global.user and the screen's phone
        // label alike.
        assertEquals("13900000009", user(1).get("mobile").getAsString());
        assertEquals("13900000009", Global.user.getMobile());
        assertEquals("13900000009", text(safe, R.id.tv_phone));
    }

    @Test
    public void accountSecurityBindsAnEmailAndLeadsToThePasswordScreens() {
        signIn();
        AccountSafeActivity safe = openFromSettings(R.id.rl_account_security, AccountSafeActivity.class);
        ((EditText) safe.findViewById(R.id.et_email)).setText("fan@mail.example");
        // Binding works the same way as the phone change: request a code for the address, type the
        // code that was sent, then submit.
        safe.findViewById(R.id.tv_email_code).performClick();
        settle();
        ((EditText) safe.findViewById(R.id.et_email_code)).setText(codeSentTo("fan@mail.example"));
        safe.findViewById(R.id.tv_bind_email).performClick();
        settle();
        assertEquals("fan@mail.example", user(1).get("user_email").getAsString());
        assertEquals("fan@mail.example", text(safe, R.id.tv_email));

        // Each password link only starts an activity, so the test checks the intent target without
        // launching it. Each getNextStartedActivity call takes the next queued intent, so the
        // second check sees the one started by tv_pwd_by_code.
        safe.findViewById(R.id.tv_pwd_by_old).performClick();
        assertEquals(UpdatePwdActivity.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
        settle();
        safe.findViewById(R.id.tv_pwd_by_code).performClick();
        assertEquals(UpdatePwdByPhoneActivity.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        // Runs without signIn, so the name and version must appear even when no user is signed in.
        AboutActivity about = openFromSettings(R.id.rl_about_wocai, AboutActivity.class);
        assertEquals("Fanyu", text(about, R.id.tv_name));
        assertEquals("版本 1.0", text(about, R.id.tv_version));
    }
}
