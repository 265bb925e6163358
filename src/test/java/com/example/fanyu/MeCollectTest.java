/*
 * Tests favourites, their management screen and sharing, all against the fake server's "collects",
 * "goods" and user records. openMe signs in and opens the personal centre on a MainActivity kept
 * in a field. Each screen started after that is built from the caller's last started intent by
 * open. collect seeds favourites directly, and goodsDetail sets goods 2's picture before its
 * screen opens. Shares are read back from the "ShareAction" log, and the user's score is read from
 * the server.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fanyu.activitys.msg.MsgDetailActivity;
import com.example.fanyu.activitys.msg.VideoDetaiActivity;
import com.example.fanyu.activitys.shop.GoodDetailActivity;
import com.example.fanyu.activitys.user.MyCollectActivity;
import com.example.fanyu.bean.ShareBean;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** Jobs 74 to 76: favouriting, managing my favourites, sharing and inviting. */
public class MeCollectTest extends AppTest {

    /**
     * Set by openMe and used as the caller for the screens each test starts.
     */
    private MainActivity main;

    private void openMe() {
        signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.ll_personal_center).performClick();
        settle();
    }

    /**
     * Reads the intent the caller started last, checks it names the expected screen, then builds,
     * sets up and settles that screen.
     */
    private static <T extends Activity> T open(Activity caller, Class<T> screen) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return opened;
    }

    /**
     * Adds a favourite for user 1 straight to the server. type picks the tab it shows under and id
     * the item; aid also varies create_time per record.
     */
    private static void collect(int aid, int type, int id) {
        JsonObject collect = new JsonObject();
        collect.addProperty("aid", aid);
        collect.addProperty("user_id", 1);
        collect.addProperty("type", type);
        collect.addProperty("collect_id", id);
        collect.addProperty("create_time", "2026-12-0" + aid + " 12:00:00");
        server.list("collects").add(collect);
    }

    /** The goods detail screen of goods 2, whose picture is thumb. */
    private static GoodDetailActivity goodsDetail(Activity caller, String thumb) {
        // The picture is set on the server before the screen loads, so a later share carries it.
        ApiServer.find(server.list("goods"), "id", "2").addProperty("thumb", thumb);
        GoodDetailActivity.actionStart(caller, "2");
        return open(caller, GoodDetailActivity.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void favouritingToggledFromTheDetailShowsInMyFavourites() {
        openMe();
        main.findViewById(R.id.ll_collect).performClick();
        MyCollectActivity mine = open(main, MyCollectActivity.class);
        // The goods tab starts empty.
        mine.findViewById(R.id.rl_good).performClick();
        settle();
        RecyclerView list = mine.findViewById(R.id.rcy_main);
        assertEquals(0, list.getAdapter().getItemCount());

        // The detail screen is started from the favourites screen, so that screen's list is the
        // one expected to refresh.
        GoodDetailActivity detail = goodsDetail(mine, "");
        detail.findViewById(R.id.iv_collect).performClick();
        settle();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.findViewById(R.id.iv_collect).isSelected());
        assertEquals(1, server.list("collects").size());
        // Event 8 has refreshed my favourites.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("星河乐队T恤", text(row(list, 0), R.id.tv_title));
        assertEquals("¥99.00", text(row(list, 0), R.id.tv_price));
        assertEquals("月销20", text(row(list, 0), R.id.tv_sale));

        detail.findViewById(R.id.iv_collect).performClick();
        settle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.findViewById(R.id.iv_collect).isSelected());
        assertEquals(0, server.list("collects").size());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void managingRemovesTheChosenFavourites() {
        // Two type-2 favourites, for items 1 and 3, and one type-3 favourite, for item 2. The
        // default tab lists only the two type-2 rows.
        collect(1, 2, 1);
        collect(2, 2, 3);
        collect(3, 3, 2);
        openMe();
        main.findViewById(R.id.ll_collect).performClick();
        MyCollectActivity mine = open(main, MyCollectActivity.class);
        RecyclerView list = mine.findViewById(R.id.rcy_main);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("星河乐队巡演开启", text(row(list, 0), R.id.tv_title));

        // tv_right enters manage mode. Deleting with nothing chosen still asks to confirm, then
        // toasts that a choice is needed.
        mine.findViewById(R.id.tv_right).performClick();
        settle();
        mine.findViewById(R.id.tv_count).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_action).performClick();
        settle();
        assertEquals("请选择要删除的收藏", ShadowToast.getTextOfLatestToast());
        // Choose-all toggles: one click selects every row, and a second clears all rows and
        // itself.
        View all = mine.findViewById(R.id.iv_choose_all);
        all.performClick();
        settle();
        assertTrue(row(list, 1).findViewById(R.id.iv_choose).isSelected());
        all.performClick();
        settle();
        assertFalse(all.isSelected());
        assertFalse(row(list, 1).findViewById(R.id.iv_choose).isSelected());

        // Only row 0 is chosen, so one row remains and the server keeps 2 of 3 records.
        row(list, 0).findViewById(R.id.iv_choose).performClick();
        settle();
        mine.findViewById(R.id.tv_count).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_action).performClick();
        settle();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("林晓新歌《晴空》上线", text(row(list, 0), R.id.tv_title));
        assertEquals(2, server.list("collects").size());

        // The video tab shows the type-3 favourite, and opening it passes its collect_id "2".
        mine.findViewById(R.id.rl_video).performClick();
        settle();
        assertEquals("星河乐队现场", text(row(list, 0), R.id.tv_title));
        row(list, 0).performClick();
        assertEquals("2", shadowOf(mine).getNextStartedActivity().getStringExtra("INTENT_KEY"));
    }

    @Test
    public void invitingSharesTheAppLinkAndGoodsShareTheirPicture() {
        openMe();
        // Inviting shares type=4 with id 0. The log line reads platform, title, URL, then text and
        // image in brackets.
        main.findViewById(R.id.rl_invite_friend).performClick();
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pengyouquan).performClick();
        settle();
        String shared = lastShare();
        assertTrue(shared, shared.startsWith("WEIXIN_CIRCLE: Fanyu " + server.url() + "share?type=4&id=0 (, res:"));
        // Score 105 after the invite share.
        assertEquals("105", user(1).get("score").getAsString());

        // The goods share adds 5 more to the score, from 105 to 110.
        GoodDetailActivity detail = goodsDetail(main, "https://img.example/goods2.jpg");
        detail.findViewById(R.id.iv_right).performClick();
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.qq).performClick();
        settle();
        assertEquals("QQ: 星河乐队T恤 " + server.url() + "share?type=1&id=2 (星河乐队T恤, https://img.example/goods2.jpg)", lastShare());
        assertEquals("110", user(1).get("score").getAsString());
        // The popup is the same; a later share from the screen carries its own bean.
        detail.getShareUrl(1, 3, detail.findViewById(R.id.iv_right), new ShareBean("星河乐队帽子", "", ""));
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.qq).performClick();
        assertTrue(lastShare().startsWith("QQ: 星河乐队帽子 " + server.url() + "share?type=1&id=3 "));

        // Articles share as type 2 and videos as type 3, each with id 4 here.
        MsgDetailActivity.actionStart(main, "4");
        assertTrue(shareToQq(open(main, MsgDetailActivity.class)).startsWith("QQ: 陈一鸣谈创作 " + server.url() + "share?type=2&id=4 "));
        VideoDetaiActivity.actionStart(main, "4");
        assertTrue(shareToQq(open(main, VideoDetaiActivity.class)).startsWith("QQ: 陈一鸣新歌MV " + server.url() + "share?type=3&id=4 "));
    }

    /** Shares the opened article or video to QQ from its share button. */
    private static String shareToQq(Activity detail) {
        // iv_to_set is the share button on both article and video screens.
        detail.findViewById(R.id.iv_to_set).performClick();
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.qq).performClick();
        settle();
        return lastShare();
    }

    private static String lastShare() {
        // The newest "ShareAction" log message is the share just made.
        List<ShadowLog.LogItem> shares = ShadowLog.getLogsForTag("ShareAction");
        return shares.get(shares.size() - 1).msg;
    }
}
