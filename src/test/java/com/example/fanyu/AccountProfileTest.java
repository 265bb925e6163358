/*
 * Robolectric tests for the Me tab's profile editing, logout and account deletion. openFromMe
 * signs in, saves a remembered phone and password, opens MainActivity and taps a Me row, keeping
 * main so tests can later check its views and whether it finished. pick confirms the picker
 * dialogs, and confirm drives the Settings dialogs that end the session, checking what is cleared
 * and what is remembered.
 */
package com.example.fanyu;

import static com.example.fanyu.AccountLoginTest.agreed;
import static com.example.fanyu.AccountLoginTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.example.fanyu.activitys.LoginActivity;
import com.example.fanyu.activitys.PersonalInfoActivity;
import com.example.fanyu.activitys.SetActivity;
import com.example.fanyu.base.App;
import com.example.fanyu.utills.DateUtils;
import com.example.fanyu.utills.SharePreferenceUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13, 14 and 15: editing the profile, logging out, deleting the account. */
public class AccountProfileTest extends AppTest {

    private MainActivity main;

    /** Signs in, opens the Me tab and taps row; answers the screen it opens. */
    private <T extends Activity> T openFromMe(int row, Class<T> screen) {
        signIn();
        // A remembered phone and password are saved so confirm can show that ending the session
        // keeps the phone but clears the password.
        SharePreferenceUtils.editSharePreference(App.getApp(), SharePreferenceUtils.LOGIN_PHONE, "13800000001");
        SharePreferenceUtils.editSharePreference(App.getApp(), SharePreferenceUtils.LOGIN_PWD, "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.ll_personal_center).performClick();
        settle();
        main.findViewById(row).performClick();
        // Each row's screen is built from the intent main recorded.
        T opened = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        return opened;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps "完成" on the picker that row opens. */
    private static void pick(Activity activity, int row) {
        activity.findViewById(row).performClick();
        settle();
        // The picker is the latest dialog; tap gets its whole window view tree and the button
        // label.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
        settle();
    }

    @Test
    public void profileIsSavedWithANewAvatar() throws IOException {
        // Set before opening so the screen loads sex 0 and shows it as "女".
        user(1).addProperty("sex", 0);
        PersonalInfoActivity info = openFromMe(R.id.rl_info, PersonalInfoActivity.class);
        assertEquals("小鱼", text(info, R.id.et_nickname));
        assertEquals("女", text(info, R.id.tv_gender));

        info.findViewById(R.id.auaui_riv_head).performClick();
        settle();
        // A real 40 by 30 PNG file stands in for the picked photo and is handed back as the
        // picture picker's result.
        File image = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", image);
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        media.setRealPath(image.getPath());
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ((EditText) info.findViewById(R.id.et_nickname)).setText("大鱼");
        // Accepting the pickers' defaults turns sex 0 into 1 and sets the birthday to today's
        // date.
        pick(info, R.id.ll_gender);
        pick(info, R.id.ll_birthday);
        String birthday = text(info, R.id.tv_birthday);
        assertEquals(DateUtils.getCurrDate("yyyy-MM-dd"), birthday);

        info.findViewById(R.id.tv_right).performClick();
        settle();
        assertTrue(info.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("大鱼", user(1).get("user_nickname").getAsString());
        assertEquals(1, user(1).get("sex").getAsInt());
        // The server keeps the birthday as a timestamp; formatted as yyyy-MM-dd it gives back the
        // chosen date.
        assertEquals(birthday, DateUtils.timestampToDateStr(user(1).get("birthday").getAsLong(), "yyyy-MM-dd"));
        // The avatar was uploaded first: the saved head_img is under the server's upload path, and
        // the session carries the same URL.
        assertTrue(user(1).get("head_img").getAsString().startsWith(server.url() + "upload/"));
        assertEquals(user(1).get("head_img").getAsString(), Global.user.getHead_img());
        assertEquals("token-1", Global.user.getUser_token());
        // The Me tab shows the new nickname without being reopened.
        assertEquals("大鱼", text(main, R.id.tv_name));
    }

    @Test
    public void profileNeedsANicknameAndKeepsTheAvatarWhenNoneIsPicked() {
        user(1).addProperty("head_img", "https://img.example/fish.png");
        PersonalInfoActivity info = openFromMe(R.id.rl_info, PersonalInfoActivity.class);
        ((EditText) info.findViewById(R.id.et_nickname)).setText(" ");
        info.findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals("请正确填写昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());

        ((EditText) info.findViewById(R.id.et_nickname)).setText("鱼丸");
        info.findViewById(R.id.tv_right).performClick();
        settle();
        assertTrue(info.isFinishing());
        assertEquals("鱼丸", user(1).get("user_nickname").getAsString());
        // With no photo picked, the existing avatar URL is sent back unchanged.
        assertEquals("https://img.example/fish.png", user(1).get("head_img").getAsString());
        // No birthday was picked, and the saved birthday is 0.
        assertEquals(0, user(1).get("birthday").getAsLong());
    }

    /** Confirms the Settings dialog that row opens; answers the settings screen. */
    private SetActivity confirm(int row) {
        SetActivity settings = openFromMe(R.id.iv_to_set, SetActivity.class);
        settings.findViewById(row).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_action).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Both Settings and main finish, so the login screen is the only one left.
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        assertNull(Global.user.getUser_token());
        assertEquals("", SharePreferenceUtils.getSharePreference(App.getApp(), SharePreferenceUtils.TOKEN));
        assertEquals("13800000001", SharePreferenceUtils.getSharePreference(App.getApp(), SharePreferenceUtils.LOGIN_PHONE));
        assertEquals("", SharePreferenceUtils.getSharePreference(App.getApp(), SharePreferenceUtils.LOGIN_PWD));
        return settings;
    }

    @Test
    public void logOutForgetsTheSessionOnThePhoneOnly() {
        confirm(R.id.tv_login_out);
        // Logging out only clears the phone's session; the server's token stays and a later login
        // still works.
        assertEquals("token-1", user(1).get("user_token").getAsString());
        assertEquals(MainActivity.class.getName(), logIn(agreed(null), "13800000001", "123456"));
    }

    @Test
    public void deletingTheAccountRemovesItFromTheServer() {
        confirm(R.id.rl_logout);
        // Deleting removes user 1 from the server, so the same phone and password are then
        // unregistered.
        assertNull(user(1));
        LoginActivity login = agreed(null);
        assertNull(logIn(login, "13800000001", "123456"));
        assertEquals("该账号未注册", ShadowToast.getTextOfLatestToast());

        // A new account gets a new id, not the deleted one's with what it left behind.
        login.findViewById(R.id.tv_login_sina).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_action).performClick();
        settle();
        assertNull(user(1));
        // The record made by skipping the bind is the only user, and its id is 2.
        assertEquals(2, server.list("users").get(0).getAsJsonObject().get("user_id").getAsInt());
    }
}
