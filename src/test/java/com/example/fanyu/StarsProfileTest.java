/*
 * Robolectric tests of the star profile screen: its header texts, the news, video, schedule and
 * intro tabs, paged loading, and the VIP check on the schedule. profile starts the screen from a
 * plain host and launches it. tab selects a tab and returns the view of a fragment of the wanted
 * class. copies grows a server list so that paging can be seen, and pages counts a list's rows
 * before and after a load-more.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fanyu.activitys.star.StarProfileActivity;
import com.example.fanyu.activitys.star.StarVoteActivity;
import com.example.fanyu.fragments.common.WebviewFragment;
import com.example.fanyu.fragments.star.StarMsgFragment;
import com.example.fanyu.fragments.star.StarTrackFragment;
import com.example.fanyu.fragments.star.StarVideoFragment;
import com.example.fanyu.view.tab.MyTabLayout2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 34: a star's profile, its news, videos and schedule. */
public class StarsProfileTest extends StarsTest {

    /**
     * next checks that the started intent targets StarProfileActivity before launching it with
     * that intent, id extra included.
     */
    private static StarProfileActivity profile(String id) {
        Activity host = host();
        StarProfileActivity.actionStart(host, id);
        return next(host, StarProfileActivity.class);
    }

    /** Selects the profile's tab and answers the view of its page. */
    private static View tab(StarProfileActivity profile, int index, Class<? extends Fragment> page) {
        ((MyTabLayout2) profile.findViewById(R.id.tabLayout)).getTabAt(index).select();
        settle();
        // Returns the view of the first fragment in the manager's list that is an instance of
        // page, not necessarily the one for the selected tab. This matters for tabs 3 and 4, which
        // both use StarTrackFragment.
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Fails the test when no fragment of the wanted class is attached after selecting the tab.
        throw new AssertionError("no page " + page);
    }

    /**
     * Appends count deep copies of the list entry at index id - 1, so id is 1-based. The copies
     * get ids 100, 101 and so on, plus a fixed old create_time. For example, copies("articles", 1,
     * 11) adds ids 100 to 110.
     */
    private static void copies(String list, int id, int count) {
        for (int i = 0; i < count; i++) {
            JsonObject copy = server.list(list).get(id - 1).getAsJsonObject().deepCopy();
            copy.addProperty("id", 100 + i);
            copy.addProperty("create_time", "2020-01-01 00:00:00");
            server.list(list).add(copy);
        }
    }

    @Test
    public void profileShowsTheStarAndItsNewsAndVideos() {
        signIn();
        StarProfileActivity profile = profile("2");
        assertEquals("周宁", text(profile, R.id.tv_name));
        assertEquals("第二名", text(profile, R.id.tv_rank));
        assertEquals("5000", text(profile, R.id.tv_fun_num));
        assertEquals("2500", text(profile, R.id.tv_star_num));
        assertEquals("已关注", text(profile, R.id.tv_follow));
        // Tab 1 is the news page and tab 2 the video page. For star 2 each list shows a single
        // title.
        View news = tab(profile, 1, StarMsgFragment.class);
        assertEquals(List.of("周宁新剧定档"), texts(news.findViewById(R.id.rcy_frament), R.id.tv_title));
        View videos = tab(profile, 2, StarVideoFragment.class);
        assertEquals(List.of("周宁访谈"), texts(videos.findViewById(R.id.rcy_frament), R.id.tv_title));

        // The boost button opens voting for the same star, whose name shows on the vote screen.
        profile.findViewById(R.id.tv_boost).performClick();
        assertEquals("周宁", text(next(profile, StarVoteActivity.class), R.id.tv_name));
    }

    @Test
    public void anUnknownStarLeavesTheButtonsIdle() {
        signIn();
        // For an id with no star entry, neither button does anything: no activity is started and
        // follows keeps its two entries.
        StarProfileActivity profile = profile("99");
        profile.findViewById(R.id.tv_follow).performClick();
        settle();
        profile.findViewById(R.id.tv_boost).performClick();
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
        assertEquals(2, server.list("follows").size());
    }

    @Test
    public void newsAndVideosLoadPageByPage() {
        copies("articles", 1, 11);
        copies("videos", 1, 12);
        StarProfileActivity profile = profile("1");
        // Both tabs show 10 rows at first. Load-more then reaches 12 news rows and 15 video rows.
        assertEquals(List.of(10, 12), pages(tab(profile, 1, StarMsgFragment.class)));
        assertEquals(List.of(10, 15), pages(tab(profile, 2, StarVideoFragment.class)));
        // The last tab lets the profile page go; back on it, its kept view is bound again.
        tab(profile, 4, StarTrackFragment.class);
        View page = tab(profile, 0, WebviewFragment.class);
        // Calls setContent on every attached WebviewFragment. The assertion reads what the WebView
        // in the returned page last loaded, which shows that the kept view was bound again.
        profile.getSupportFragmentManager().getFragments().stream().filter(WebviewFragment.class::isInstance)
                .forEach(fragment -> ((WebviewFragment) fragment).setContent("<p>简介</p>"));
        assertEquals("<p>简介</p>", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
    }

    /** The rows that the page shows, then after loading more. */
    private static List<Integer> pages(View page) {
        // Assumes the page has both an rcy_frament list and a refresh_layout. It returns the row
        // count before and after one autoLoadMore plus settle.
        RecyclerView list = page.findViewById(R.id.rcy_frament);
        int first = list.getAdapter().getItemCount();
        ((SmartRefreshLayout) page.findViewById(R.id.refresh_layout)).autoLoadMore();
        settle();
        return List.of(first, list.getAdapter().getItemCount());
    }

    @Test
    public void scheduleIsForVipsByMonth() {
        signIn();
        // Replaces tracks with an empty array, so the only tracks are the two added here: one on
        // the 15th of the current month and one a month ahead.
        server.data.add("tracks", new JsonArray());
        LocalDate today = LocalDate.now();
        server.list("tracks").add(JsonParser.parseString("{\"star_id\": 1, \"date\": \"" + today.withDayOfMonth(15)
                + "\", \"time\": \"20:00\", \"place\": \"深圳\", \"content\": \"演唱会\"}"));
        server.list("tracks").add(JsonParser.parseString("{\"star_id\": 1, \"date\": \"" + today.plusMonths(1)
                + "\", \"time\": \"10:00\", \"place\": \"北京\", \"content\": \"发布会\"}"));
        StarProfileActivity profile = profile("1");
        // Visits tab 3 before tab 4. The view of the schedule page is the one that tab returns for
        // tab 4.
        tab(profile, 3, StarTrackFragment.class);
        View schedule = tab(profile, 4, StarTrackFragment.class);
        // A user who is not VIP gets the VIP dialog and an empty schedule list.
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        assertEquals("请开通VIP会员查看", text(vip, R.id.content));
        RecyclerView list = schedule.findViewById(R.id.rcy_frament);
        assertEquals(0, list.getAdapter().getItemCount());

        // After the dialog closes and user 1 is marked VIP on the server, a refresh shows only the
        // current month's track, dated the 15th at 20:00 in 深圳. The track a month ahead is left
        // out.
        vip.dismiss();
        user(1).addProperty("user_vip", 1);
        ((SmartRefreshLayout) schedule.findViewById(R.id.refresh_layout)).autoRefresh();
        settle();
        assertEquals(List.of(today.withDayOfMonth(15) + " 20:00"), texts(list, R.id.tv_date));
        assertEquals("深圳", text(row(list, 0), R.id.tv_place));
    }
}
