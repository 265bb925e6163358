/*
 * Robolectric tests for changing the signed-in user's password, either with the old password or
 * with a code sent to the user's phone. open signs in and walks Settings, account security and one
 * of its rows, building each screen from the intent the previous one recorded. submit taps the
 * form's button and builds the result screen, which failedWith and succeeded then check against
 * the session, the preferences and the server record of user 1.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.fanyu.activitys.LoginActivity;
import com.example.fanyu.activitys.SetActivity;
import com.example.fanyu.activitys.user.ResultStatuActivity;
import com.example.fanyu.activitys.user.account.SetNewPwdActivity;
import com.example.fanyu.activitys.user.account.UpdatePwdActivity;
import com.example.fanyu.activitys.user.account.UpdatePwdByPhoneActivity;
import com.example.fanyu.base.App;
import com.example.fanyu.utills.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11 and 12: changing the password with the old one or with a code, from account security. */
public class AccountPasswordTest extends AppTest {

    /** Settings → 账号与安全 → the row that opens screen. */
    private <T extends Activity> T open(int row, Class<T> screen) {
        // The account screens need a session, so sign in first; the asserts below expect its token
        // to be "token-1".
        signIn();
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        settings.findViewById(R.id.rl_account_security).performClick();
        Activity safe = Robolectric.buildActivity(com.example.fanyu.activitys.user.AccountSafeActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        settle();
        safe.findViewById(row).performClick();
        T opened = Robolectric.buildActivity(screen, shadowOf(safe).getNextStartedActivity()).setup().get();
        settle();
        return opened;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps submit on form; answers the result screen it opens, started. */
    private static ActivityController<ResultStatuActivity> submit(Activity form) {
        form.findViewById(R.id.rtv_summit).performClick();
        settle();
        Intent next = shadowOf(form).getNextStartedActivity();
        // The controller is returned, not only the activity, so callers can read its intent and
        // drive its lifecycle.
        ActivityController<ResultStatuActivity> result = Robolectric.buildActivity(ResultStatuActivity.class, next).setup();
        settle();
        return result;
    }

    private static String status(Activity result) {
        return ((TextView) result.findViewById(R.id.tv_status)).getText().toString();
    }

    /** A failed change: the message and "back"; leaving it keeps the session and the form. */
    private static void failedWith(ActivityController<ResultStatuActivity> result, Activity form, String msg) {
        assertEquals(msg, status(result.get()));
        // A failure must not clear the task: the FLAG_ACTIVITY_CLEAR_TASK bit of the result intent
        // is expected to be 0.
        assertEquals(0, result.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        result.get().findViewById(R.id.rtv_false).performClick();
        // Leaving the result screen through pause, stop and destroy must not end the session or
        // the form underneath.
        result.pause().stop().destroy();
        settle();
        assertEquals("token-1", Global.user.getUser_token());
        assertEquals("token-1", SharePreferenceUtils.getUser(App.getApp()).getUser_token());
        // The form stays open so the user can correct it and submit again.
        assertTrue(!form.isFinishing());
    }

    /** A success: "log in now" wipes the session and opens the login screen. */
    private static void succeeded(ActivityController<ResultStatuActivity> result) {
        assertEquals("密码修改成功，请重新登录", status(result.get()));
        assertEquals(View.VISIBLE, result.get().findViewById(R.id.rtv_success).getVisibility());
        // Only "log in now" ends the session: the in-memory token becomes null and the saved token
        // empty.
        result.get().findViewById(R.id.rtv_success).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(result.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, Global.user.getUser_token());
        assertEquals("", SharePreferenceUtils.getSharePreference(App.getApp(), SharePreferenceUtils.TOKEN));
    }

    @Test
    public void passwordIsChangedWithTheOldOne() {
        UpdatePwdActivity form = open(R.id.tv_pwd_by_old, UpdatePwdActivity.class);
        type(form, R.id.et_old_pwd, "000000");
        type(form, R.id.et_new_pwd, "newpass");
        type(form, R.id.et_sure_pwd, "newpass");
        // With the wrong old password the server keeps "123456".
        failedWith(submit(form), form, "原密码错误");
        assertEquals("123456", user(1).get("password").getAsString());

        // Only the old password is retyped; the new and confirm fields still hold "newpass" from
        // the failed try.
        type(form, R.id.et_old_pwd, "123456");
        succeeded(submit(form));
        assertEquals("newpass", user(1).get("password").getAsString());
    }

    @Test
    public void oldPasswordFormChecksItsFields() {
        UpdatePwdActivity form = open(R.id.tv_pwd_by_old, UpdatePwdActivity.class);
        // With every field empty, the old password is the first thing checked.
        form.findViewById(R.id.rtv_summit).performClick();
        settle();
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_old_pwd, "123456");
        type(form, R.id.et_new_pwd, "newpass");
        // "newpas" is one letter short of "newpass", so the mismatch is caught on the phone and no
        // result screen starts.
        type(form, R.id.et_sure_pwd, "newpas");
        form.findViewById(R.id.rtv_summit).performClick();
        settle();
        assertEquals("新密码和确认密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void passwordIsChangedWithACodeSentToThePhone() {
        UpdatePwdByPhoneActivity byPhone = open(R.id.tv_pwd_by_code, UpdatePwdByPhoneActivity.class);
        // The code goes to the signed-in user's phone, shown but not typed.
        assertEquals("13800000001", ((TextView) byPhone.findViewById(R.id.tv_phone)).getText().toString());
        byPhone.findViewById(R.id.tv_getcode).performClick();
        settle();
        String code = codeSentTo("13800000001");
        // No submit tap here: the new-password screen is taken from the intent recorded once the
        // code is typed.
        type(byPhone, R.id.pet_code, code);
        SetNewPwdActivity form = Robolectric.buildActivity(SetNewPwdActivity.class, shadowOf(byPhone).getNextStartedActivity()).setup().get();
        settle();
        type(form, R.id.et_new_pwd, "newpass");
        type(form, R.id.et_sure_pwd, "newpass");
        succeeded(submit(form));
        assertEquals("newpass", user(1).get("password").getAsString());
    }

    @Test
    public void aWrongCodeKeepsThePassword() {
        UpdatePwdByPhoneActivity byPhone = open(R.id.tv_pwd_by_code, UpdatePwdByPhoneActivity.class);
        byPhone.findViewById(R.id.tv_getcode).performClick();
        settle();
        // A two-digit code is still accepted by this screen; the code is only refused by the
        // server on the final submit.
        type(byPhone, R.id.pet_code, "12");
        byPhone.findViewById(R.id.rtv_summit).performClick();
        settle();
        SetNewPwdActivity form = Robolectric.buildActivity(SetNewPwdActivity.class, shadowOf(byPhone).getNextStartedActivity()).setup().get();
        settle();
        type(form, R.id.et_new_pwd, "newpass");
        type(form, R.id.et_sure_pwd, "newpass");
        failedWith(submit(form), form, "验证码错误");
        // The refused change leaves the server's password as it was.
        assertEquals("123456", user(1).get("password").getAsString());
    }
}
