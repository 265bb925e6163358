/*
 * Robolectric tests for registering with a phone or an email address and for resetting a forgotten
 * password, each screen reached from a link on the login screen. code asks for a code for an
 * account and types the sent code or a different one, and submit types the password twice and
 * reports the toast the submit shows. Results are checked in the fake server's users and by
 * logging in on the kept login screen.
 */
package com.example.fanyu;

import static com.example.fanyu.AccountLoginTest.agreed;
import static com.example.fanyu.AccountLoginTest.logIn;
import static com.example.fanyu.AccountLoginTest.openLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.example.fanyu.activitys.LoginActivity;
import com.example.fanyu.activitys.star.FollowStarActivity;
import com.example.fanyu.activitys.user.account.ForgetPasswordActivity;
import com.example.fanyu.activitys.user.account.RegisterActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** Jobs 9 and 10: registering by phone or email, resetting a forgotten password. */
public class AccountRegisterTest extends AppTest {

    /**
     * Kept so tests can log in on the same screen the link was tapped from; each open replaces it.
     */
    private LoginActivity login;

    private <T extends Activity> T open(int link, Class<T> screen) {
        login = openLogin();
        login.findViewById(link).performClick();
        T opened = Robolectric.buildActivity(screen, shadowOf(login).getNextStartedActivity()).setup().get();
        settle();
        return opened;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Asks for a code for account (in the field id) and types it; a wrong one when wrong. */
    private static void code(Activity screen, int id, String account, boolean wrong) {
        type(screen, id, account);
        screen.findViewById(R.id.rtv_code).performClick();
        settle();
        String code = codeSentTo(account);
        // The wrong code is picked to differ from the one sent: "111111" when "000000" was sent,
        // otherwise "000000".
        type(screen, R.id.et_code, !wrong ? code : code.equals("000000") ? "111111" : "000000");
    }

    /** Types the password twice and taps submit; answers the toast. */
    private static String submit(Activity screen, String password, String again) {
        type(screen, R.id.et_pwd, password);
        type(screen, R.id.et_pwd_again, again);
        // Cleared so the answer can only be a toast from this submit.
        ShadowToast.reset();
        screen.findViewById(R.id.rtv_summit).performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registeringByPhoneLeadsToLogIn() {
        Activity register = open(R.id.tv_register, RegisterActivity.class);
        code(register, R.id.et_phone, "13900000002", false);
        // A valid code is not enough: an unticked agreement is refused first.
        assertEquals("请同意用户协议", submit(register, "abc123", "abc123"));
        register.findViewById(R.id.iv_protocal).performClick();
        settle();
        assertEquals("注册成功,请登录！", submit(register, "abc123", "abc123"));
        assertTrue(register.isFinishing());
        JsonObject created = ApiServer.find(server.list("users"), "mobile", "13900000002");
        assertEquals("abc123", created.get("password").getAsString());
        // Registering doesn't log in: the new record has no token yet.
        assertEquals("", created.get("user_token").getAsString());

        // The new account's first login leads to FollowStarActivity.
        assertEquals(FollowStarActivity.class.getName(), logIn(agreed(null), "13900000002", "abc123"));
        assertEquals(created.get("user_token").getAsString(), Global.user.getUser_token());
    }

    @Test
    public void registeringRefusesATakenPhoneAWrongCodeAndUnequalPasswords() {
        Activity register = open(R.id.tv_register, RegisterActivity.class);
        register.findViewById(R.id.iv_protocal).performClick();
        settle();
        code(register, R.id.et_phone, "13800000001", false);
        // A registered phone is refused even with the right code.
        assertEquals("该手机号已注册", submit(register, "abc123", "abc123"));
        code(register, R.id.et_phone, "13900000002", true);
        assertEquals("验证码错误", submit(register, "abc123", "abc123"));
        // The wrong code is still in the field, yet unequal passwords are the reason given, so
        // they are checked before the code.
        assertEquals("两次填写密码不一致", submit(register, "abc123", "abc124"));
        // None of the refusals made a user.
        assertEquals(1, server.list("users").size());
        assertFalse(register.isFinishing());
    }

    @Test
    public void registeringByEmailLogsInWithTheEmail() {
        Activity register = open(R.id.tv_register, RegisterActivity.class);
        // Switches the form to email mode, where the address goes in et_email.
        register.findViewById(R.id.rtv_email_registe).performClick();
        settle();
        register.findViewById(R.id.iv_protocal).performClick();
        settle();
        code(register, R.id.et_email, "fan@mail.example", false);
        assertEquals("注册成功,请登录！", submit(register, "abc123", "abc123"));
        assertEquals("abc123", ApiServer.find(server.list("users"), "user_email", "fan@mail.example").get("password").getAsString());

        // A second login screen and register screen; login now points to this new login screen.
        Activity again = open(R.id.tv_register, RegisterActivity.class);
        again.findViewById(R.id.rtv_email_registe).performClick();
        settle();
        again.findViewById(R.id.iv_protocal).performClick();
        settle();
        code(again, R.id.et_email, "fan@mail.example", false);
        assertEquals("该邮箱已注册", submit(again, "abc123", "abc123"));
        // The email address works as the login name, and as a new account it leads to
        // FollowStarActivity.
        assertEquals(FollowStarActivity.class.getName(), logIn(login, "fan@mail.example", "abc123"));
    }

    @Test
    public void forgottenPasswordIsResetWithACode() {
        Activity forget = open(R.id.tv_reset_pwd, ForgetPasswordActivity.class);
        code(forget, R.id.et_phone, "13800000001", true);
        // A wrong code leaves the password alone; a fresh code is then requested.
        assertEquals("验证码错误", submit(forget, "newpass", "newpass"));
        code(forget, R.id.et_phone, "13800000001", false);
        assertEquals("密码重置成功,请登录！", submit(forget, "newpass", "newpass"));
        assertTrue(forget.isFinishing());
        assertEquals("newpass", user(1).get("password").getAsString());
        // After the reset the old password is refused and the new one logs in to MainActivity,
        // since the account already existed.
        assertNull(logIn(login, "13800000001", "123456"));
        assertEquals(MainActivity.class.getName(), logIn(login, "13800000001", "newpass"));
    }

    @Test
    public void forgottenPasswordIsResetByEmailOnlyForAKnownAccount() {
        // Gives user 1 an email address so that address counts as a known account.
        user(1).addProperty("user_email", "fan@mail.example");
        Activity forget = open(R.id.tv_reset_pwd, ForgetPasswordActivity.class);
        forget.findViewById(R.id.rtv_email_registe).performClick();
        settle();
        code(forget, R.id.et_email, "nobody@mail.example", false);
        assertEquals("该账号未注册", submit(forget, "newpass", "newpass"));
        code(forget, R.id.et_email, "fan@mail.example", false);
        // After the mismatch the same code, still in the field, is accepted with matching
        // passwords.
        assertEquals("两次填写密码不一致", submit(forget, "newpass", "newpass2"));
        assertEquals("密码重置成功,请登录！", submit(forget, "newpass", "newpass"));
        assertEquals("newpass", user(1).get("password").getAsString());
    }
}
