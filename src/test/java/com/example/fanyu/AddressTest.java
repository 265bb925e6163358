/*
 * Drives the address screens under Robolectric against the server that AppTest loads before each
 * test. Each test signs user 1 in and opens AddressManageActivity, either directly with a mode
 * extra or through the Me tab and the settings screen. It then builds AddressAddActivity from the
 * intent the manager recorded. Assertions read both the manager's RecyclerView rows and the
 * server's "addresses" list, so they check what the app shows and what it stored. settle() follows
 * each step that sends a request, because the screens only change once the answers have run on the
 * main looper.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fanyu.activitys.SetActivity;
import com.example.fanyu.activitys.user.AddressAddActivity;
import com.example.fanyu.activitys.user.AddressManageActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.ApiAddress;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The address manager (mode 0 from the Me tab, mode 1 to pick one for an order) and its editor. */
public class AddressTest extends AppTest {

    /**
     * Puts the mode under "INTENT_KEY", the same extra the settings screen sends. It settles
     * before returning so that the address list request has been answered before the caller reads
     * any rows.
     */
    private AddressManageActivity openManager(int mode) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddressManageActivity.class).putExtra("INTENT_KEY", mode);
        AddressManageActivity manager = Robolectric.buildActivity(AddressManageActivity.class, intent).setup().get();
        settle();
        return manager;
    }

    /**
     * Reads by child index, which equals the adapter position only while every row is laid out
     * without scrolling; a row scrolled off screen is not a child.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void meTabAndSettingsOpenTheManagerWithTheUsersAddresses() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The address entry sits in the personal center tab, so that tab has to be shown before
        // rl_address can be clicked.
        main.findViewById(R.id.ll_personal_center).performClick();
        settle();
        main.findViewById(R.id.rl_address).performClick();
        // Robolectric only records the started intent and does not launch it, so the test builds
        // the manager from that same intent to receive its extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddressManageActivity.class.getName(), intent.getComponent().getClassName());

        AddressManageActivity manager = Robolectric.buildActivity(AddressManageActivity.class, intent).setup().get();
        settle();
        RecyclerView list = manager.findViewById(R.id.rcy_main);
        assertEquals(1, list.getChildCount());
        assertEquals("广东省深圳市南山区科技园路1号", text(list, 0, R.id.asiam_tv_address));

        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        settings.findViewById(R.id.rl_address_manage).performClick();
        intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AddressManageActivity.class.getName(), intent.getComponent().getClassName());
        // Settings opens the manager in mode 0, the same mode as the Me tab, not the pick mode.
        assertEquals(0, intent.getIntExtra("INTENT_KEY", -1));
    }

    @Test
    public void addingAnAddressRefreshesTheManagerAndCanMakeItTheDefault() {
        signIn();
        AddressManageActivity manager = openManager(0);
        manager.findViewById(R.id.tv_add).performClick();
        AddressAddActivity editor = Robolectric.buildActivity(AddressAddActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();

        ((EditText) editor.findViewById(R.id.et_name)).setText("大鱼");
        // With only a name filled in, the first refusal is about the phone, so the phone is
        // checked before the region.
        editor.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.et_mobile)).setText("13900000002");
        settle();
        editor.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        // The region comes from the picker of json/province.json: its first province, city and district.
        settle();
        editor.findViewById(R.id.tv_region).performClick();
        // Accepts the picker without scrolling it, which takes its initial province, city and
        // district.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("北京市 北京市 东城区", ((TextView) editor.findViewById(R.id.tv_region)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_address)).setText("长安街2号");
        settle();
        // Toggles the default flag on. The server then marks the new address "1" and the older one
        // "0", so only one address stays the default.
        editor.findViewById(R.id.iv_default).performClick();
        settle();
        editor.findViewById(R.id.tv_submit).performClick();
        settle();
        // The editor finishes only after a successful save. The manager shows the second row
        // without being reopened, so it reloads when the editor returns.
        assertTrue(editor.isFinishing());

        RecyclerView list = manager.findViewById(R.id.rcy_main);
        assertEquals(2, list.getChildCount());
        assertEquals("大鱼", text(list, 1, R.id.asiam_tv_name));
        // The new address is appended after the existing one, at index 1 of the server list.
        JsonObject added = server.list("addresses").get(1).getAsJsonObject();
        assertEquals("1", added.get("is_default").getAsString());
        assertEquals("0", server.list("addresses").get(0).getAsJsonObject().get("is_default").getAsString());
    }

    @Test
    public void editingKeepsTheAddressAndSavesTheChange() {
        signIn();
        AddressManageActivity manager = openManager(0);
        RecyclerView list = manager.findViewById(R.id.rcy_main);
        // The edit icon on the first row opens the editor filled from that address, shown by the
        // street field.
        list.getChildAt(0).findViewById(R.id.asiam_tv_location_edit).performClick();
        AddressAddActivity editor = Robolectric.buildActivity(AddressAddActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        EditText street = editor.findViewById(R.id.et_address);
        assertEquals("科技园路1号", street.getText().toString());
        street.setText("科技园路9号");
        editor.findViewById(R.id.tv_submit).performClick();
        settle();
        // The count stays at one, so saving an edited address updates it instead of adding
        // another.
        assertEquals(1, server.list("addresses").size());
        // The row joins province, city, district and street with no separator, and the new street
        // shows without reopening the manager.
        assertEquals("广东省深圳市南山区科技园路9号", text(list, 0, R.id.asiam_tv_address));
    }

    /**
     * Set only by onEvent; it stays null if no code 4 event arrives.
     */
    private ApiAddress picked;

    @Subscribe
    public void onEvent(BaseEvent event) {
        // Ignores every other event code, since the default bus may carry other events while the
        // test is registered.
        if (event.code == 4) {
            picked = (ApiAddress) event.data;
        }
    }

    @Test
    public void pickModeHandsTheTappedAddressToTheOrder() {
        signIn();
        AddressManageActivity manager = openManager(1);
        // Registered just around the tap. The finally block unregisters even if the click throws,
        // so this instance does not stay subscribed on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            ((RecyclerView) manager.findViewById(R.id.rcy_main)).getChildAt(0).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The tapped row is the example address with id 1, handed over in the event's data.
        assertEquals(Integer.valueOf(1), picked.getAddress_id());
        // In mode 1 the manager closes itself after handing over the picked address.
        assertTrue(manager.isFinishing());
    }
}
