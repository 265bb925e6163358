/*
 * Drives the video tab of the message screen, the collection page, the video detail page and the
 * two zone screens, asserting the exact titles each list shows and their order. openVideoPage is
 * the shared route into the video tab for the first two tests. The other tests start from an
 * activity launched directly or from a host. Clicks that load data are followed by settle() before
 * any list is read. The last test turns the zone's filter wheel by reflection before confirming
 * it.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fanyu.activitys.msg.MoreVideoActivity;
import com.example.fanyu.activitys.msg.VideoDetaiActivity;
import com.example.fanyu.activitys.msg.VideoHejiActivity;
import com.example.fanyu.activitys.star.StarProfileActivity;
import com.example.fanyu.activitys.user.VipActivity;
import com.example.fanyu.fragments.MsgFragment;
import com.example.fanyu.fragments.msg.MsgVideoFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 26-29: browsing videos by category and collection, watching one, the video zones. */
public class StarsVideoTest extends StarsTest {

    /**
     * Reaches the video page the way a user does: the bottom tab ll_msg, then the second tab
     * (index 1) of MsgFragment's TabLayout, then the MsgVideoFragment among MsgFragment's child
     * fragments. An AssertionError is thrown when that tab holds no such fragment.
     */
    private MsgVideoFragment openVideoPage(MainActivity main) {
        main.findViewById(R.id.ll_msg).performClick();
        settle();
        MsgFragment msg = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last MsgFragment in the list; any other fragment leaves msg unchanged.
            msg = fragment instanceof MsgFragment ? (MsgFragment) fragment : msg;
        }
        ((TabLayout) msg.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle();
        for (Fragment fragment : msg.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MsgVideoFragment) {
                return (MsgVideoFragment) fragment;
            }
        }
        throw new AssertionError("no video page");
    }

    @Test
    public void videosByCategoryAndTheVipDialog() {
        MainActivity main = launch(MainActivity.class, null);
        MsgVideoFragment page = openVideoPage(main);
        RecyclerView types = page.getView().findViewById(R.id.rcy_type);
        RecyclerView grid = page.getView().findViewById(R.id.rcy_main);
        // Before any category is tapped, the type list shows the four categories and the grid
        // shows all six videos, unfiltered.
        assertEquals(List.of("全部", "MV", "综艺", "合集"), texts(types, R.id.tv_txt));
        assertEquals(List.of("林晓演唱会下", "林晓演唱会上", "陈一鸣新歌MV", "周宁访谈", "星河乐队现场", "《晴空》MV"), texts(grid, R.id.tv_title));

        // Row 2 is the third category, 综艺, which narrows the grid to its two videos.
        row(types, 2).findViewById(R.id.tv_txt).performClick();
        settle();
        assertEquals(List.of("周宁访谈", "星河乐队现场"), texts(grid, R.id.tv_title));
        // Row 0 is now 周宁访谈, a VIP video, so the test expects the VIP dialog and no started
        // activity. Row 1, 星河乐队现场, opens its detail with INTENT_KEY "2".
        row(grid, 0).performClick();
        settle();
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        assertEquals("VIP内容，需开通VIP可以查看", text(vip, R.id.content));
        // Robolectric's getNextStartedActivity removes the intent it returns, so null here also
        // shows that the VIP tap queued nothing ahead of the next check.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        row(grid, 1).performClick();
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("INTENT_KEY"));
        page.getView().findViewById(R.id.tv_video_zone).performClick();
        assertEquals("视频专区", text(next(main, MoreVideoActivity.class), R.id.tv_title));
    }

    @Test
    public void collectionTilesOpenTheCollection() {
        MainActivity main = launch(MainActivity.class, null);
        MsgVideoFragment page = openVideoPage(main);
        RecyclerView grid = page.getView().findViewById(R.id.rcy_main);
        // Row 3 of the type list is 合集; with it selected, the grid shows collection tiles instead
        // of videos, and a pull to refresh is expected to end with isRefreshing false.
        row(page.getView().findViewById(R.id.rcy_type), 3).findViewById(R.id.tv_txt).performClick();
        settle();
        assertEquals(List.of("林晓演唱会合集"), texts(grid, R.id.tv_title));
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.layout_refresh);
        refresh.autoRefresh();
        settle();
        assertFalse(refresh.isRefreshing());

        // The tile opens VideoHejiActivity, which lists the collection's two videos with 下 before
        // 上; iv_left finishes it.
        row(grid, 0).performClick();
        VideoHejiActivity heji = next(main, VideoHejiActivity.class);
        assertEquals("林晓演唱会合集", text(heji, R.id.tv_name));
        assertEquals("2026-12-14", text(heji, R.id.tv_time));
        assertEquals(List.of("林晓演唱会下", "林晓演唱会上"), texts(heji.findViewById(R.id.rcy_main), R.id.tv_title));
        heji.findViewById(R.id.iv_left).performClick();
        assertTrue(heji.isFinishing());
    }

    @Test
    public void watchingAVideoShowsItsDetailAndCast() {
        signIn();
        // The collect row (type 3, collect_id 1) and the single comment (type 2, target_id 1) are
        // added for video 1 before it opens. The page is therefore expected to show iv_notifytion
        // selected and 评论 (1).
        server.list("collects").add(JsonParser.parseString("{\"user_id\": 1, \"type\": 3, \"collect_id\": 1}"));
        server.list("comments").add(JsonParser.parseString("{\"id\": 2, \"type\": 2, \"target_id\": 1, \"user_id\": 1, \"content\": \"好看\"}"));
        Activity host = host();
        VideoDetaiActivity.actionStart(host, "1");
        VideoDetaiActivity detail = next(host, VideoDetaiActivity.class);
        assertEquals("《晴空》MV", text(detail, R.id.tv_video_title));
        assertEquals("《晴空》MV。", text(detail, R.id.zhuanfa_head));
        assertEquals("评论 (1)", text(detail, R.id.tv_comment_num));
        assertTrue(detail.findViewById(R.id.iv_notifytion).isSelected());
        // The recommendations are three other videos in this fixed order, without 《晴空》MV itself.
        assertEquals(List.of("星河乐队现场", "周宁访谈", "陈一鸣新歌MV"), texts(detail.findViewById(R.id.rcy_recommended), R.id.tv_title));
        RecyclerView cast = detail.findViewById(R.id.rcy_star);
        assertEquals(List.of("林晓"), texts(cast, R.id.tv_title));
        // Tapping the only cast row opens that star's profile, carrying star id "1" as INTENT_KEY.
        row(cast, 0).performClick();
        assertEquals("1", next(detail, StarProfileActivity.class).getIntent().getStringExtra("INTENT_KEY"));
    }

    @Test
    public void videoZoneRefreshesWhenItsColumnsFailedToLoad() {
        // The zone is launched inside offline(...), so its first loads are expected to fail. The
        // test then confirms the filter dialog with 完成 and pulls to refresh, expecting the list to
        // fill with four videos.
        MoreVideoActivity zone = offline(() -> launch(MoreVideoActivity.class, null));
        zone.findViewById(R.id.tv_filter).performClick();
        settle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
        ((SmartRefreshLayout) zone.findViewById(R.id.refresh_layout)).autoRefresh();
        settle();
        assertEquals(List.of("林晓演唱会上", "陈一鸣新歌MV", "星河乐队现场", "《晴空》MV"), texts(zone.findViewById(R.id.rcy_main), R.id.tv_title));
    }

    @Test
    public void vipZoneListsVipVideosOfThePickedColumn() throws ReflectiveOperationException {
        signIn();
        VipActivity vip = launch(VipActivity.class, null);
        vip.findViewById(R.id.tv_vip_zone).performClick();
        MoreVideoActivity zone = next(vip, MoreVideoActivity.class);
        assertEquals("VIP专区", text(zone, R.id.tv_title));
        RecyclerView list = zone.findViewById(R.id.rcy_main);
        // Opened from VipActivity, the zone lists only VIP videos: two before filtering, one after
        // picking 合集.
        assertEquals(List.of("林晓演唱会下", "周宁访谈"), texts(list, R.id.tv_title));

        zone.findViewById(R.id.tv_filter).performClick();
        settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class);
        // NumberPicker.setValue does not call the OnValueChangeListener, so the private
        // setValueInternal is invoked with notify true to turn the wheel as a user's scroll would.
        // Value 3 is the column 合集, as the filter label then shows.
        Method choose = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        choose.setAccessible(true);
        choose.invoke(wheel, 3, true);
        tap(picker.getWindow().getDecorView(), "完成");
        settle();
        assertEquals("合集", text(zone, R.id.tv_filter));
        assertEquals(List.of("林晓演唱会下"), texts(list, R.id.tv_title));
    }
}
