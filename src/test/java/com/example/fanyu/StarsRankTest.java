/*
 * Robolectric tests of the ranking tab in MainActivity, of voting for a star and of the ranking
 * rules page. rankTab launches MainActivity, switches to the rank tab and returns the
 * RanklistFragment's view. ranking reads the three podium names, with "-" for a hidden slot,
 * followed by the list's names. vote appends a vote by user 1 to the server so that a test can
 * shape the monthly and yearly totals before the tab loads.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fanyu.activitys.star.RankRuleActivity;
import com.example.fanyu.activitys.star.StarVoteActivity;
import com.example.fanyu.fragments.RanklistFragment;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** Jobs 35-37: the star rankings, voting for a star, the ranking rules. */
public class StarsRankTest extends StarsTest {
    /**
     * Set by rankTab and used as the caller whose started intents next reads, since the rank tab
     * starts screens from MainActivity.
     */
    private MainActivity main;

    private View rankTab() {
        main = launch(MainActivity.class, null);
        main.findViewById(R.id.ll_rank_list).performClick();
        settle();
        // Returns the view of the first RanklistFragment attached after the rank entry is clicked,
        // and fails if there is none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RanklistFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no rank tab");
    }

    /** The podium's names, then the list's. */
    private static List<String> ranking(View rank) {
        List<String> names = new ArrayList<>();
        for (int id : new int[]{R.id.tv_name_first, R.id.tv_name_second, R.id.tv_name_third}) {
            // Uses isShown, so a slot that is hidden, or sits in a hidden parent, counts as "-"
            // rather than keeping stale text.
            names.add(rank.findViewById(id).isShown() ? text(rank, id) : "-");
        }
        names.addAll(texts(rank.findViewById(R.id.rcy_main), R.id.tv_name));
        return names;
    }

    /**
     * The time is the text of a LocalDate followed by " 09:00:00", giving a date and a time of
     * day.
     */
    private static void vote(int star, int score, String time) {
        JsonObject vote = new JsonObject();
        vote.addProperty("user_id", 1);
        vote.addProperty("star_id", star);
        vote.addProperty("score", score);
        vote.addProperty("time", time);
        server.list("votes").add(vote);
    }

    @Test
    public void rankingsByMonthYearAndType() {
        LocalDate today = LocalDate.now();
        // Adds a 50-star vote for star 6 today. It also adds an 80-star vote for star 4 in another
        // month of the same year: January, or December when the current month is January. Star 6
        // therefore leads the month and star 4 leads the year.
        vote(6, 50, today + " 09:00:00");
        vote(4, 80, (today.getMonthValue() == 1 ? today.withMonth(12) : today.withMonth(1)) + " 09:00:00");
        View rank = rankTab();
        assertEquals(List.of("总榜", "歌手", "演员", "组合"), texts(rank.findViewById(R.id.rcy_type), R.id.tv_txt));
        assertEquals(List.of("夏沫", "林晓", "周宁", "陈一鸣", "苏蔓", "星河乐队"), ranking(rank));
        assertEquals("50星星", text(rank, R.id.tv_star_num_first));
        // The first list row after the podium is fourth and shows its number as two digits, "04".
        assertEquals("04", text(row(rank.findViewById(R.id.rcy_main), 0), R.id.tv_order_num));

        rank.findViewById(R.id.tv_year).performClick();
        settle();
        assertEquals(List.of("苏蔓", "夏沫", "林晓", "周宁", "陈一鸣", "星河乐队"), ranking(rank));
        // Type 2 leaves two stars, so the third podium slot is hidden.
        row(rank.findViewById(R.id.rcy_type), 2).findViewById(R.id.tv_txt).performClick();
        settle();
        assertEquals(List.of("苏蔓", "周宁", "-"), ranking(rank));

        String rules = "<p style=\"color:#e4393c\">每月1日零点清零</p>";
        // Stores the rule HTML in the columns entry with category_id 26. The rules page must load
        // exactly that HTML into its WebView under the "榜单规则" title.
        ApiServer.find(server.list("columns"), "category_id", "26").addProperty("content", rules);
        rank.findViewById(R.id.tv_rank_rule).performClick();
        RankRuleActivity rule = next(main, RankRuleActivity.class);
        assertEquals("榜单规则", text(rule, R.id.tv_title));
        assertEquals(rules, shadowOf((WebView) rule.findViewById(R.id.web_protocal)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void theRankingComesWhole() {
        // Adds 10 copies of the sixth star with ids 10 to 19 and scores 100 down to 91, making 16
        // stars. Below the three-place podium the list holds all 13 others, the last one numbered
        // "16", so the ranking is not paged.
        for (int i = 0; i < 10; i++) {
            JsonObject star = server.list("stars").get(5).getAsJsonObject().deepCopy();
            star.addProperty("id", 10 + i);
            star.addProperty("score", 100 - i);
            server.list("stars").add(star);
        }
        View rank = rankTab();
        RecyclerView list = rank.findViewById(R.id.rcy_main);
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("16", text(row(list, 12), R.id.tv_order_num));
    }

    @Test
    public void votingSpendsStarsAndLiftsTheStar() {
        signIn();
        View rank = rankTab();
        // The vote button under the second podium slot opens voting for 周宁. The user has 100 stars
        // and the star has no fans yet.
        rank.findViewById(R.id.tv_vote_second).performClick();
        StarVoteActivity vote = next(main, StarVoteActivity.class);
        assertEquals("周宁", text(vote, R.id.tv_name));
        assertEquals("100", text(vote, R.id.tv_remain_star));
        RecyclerView fans = vote.findViewById(R.id.rcy_vote);
        assertEquals(0, fans.getAdapter().getItemCount());

        ((EditText) vote.findViewById(R.id.et_star_num)).setText("30");
        vote.findViewById(R.id.tv_boost).performClick();
        settle();
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("成功为您的爱豆贡献30星星", text(done, R.id.content));
        // After spending 30, the screen and Global.user show "70.0" while the server stores "70".
        // Star 2's score reads 2530.
        assertEquals("70.0", text(vote, R.id.tv_remain_star));
        assertEquals("70.0", Global.user.getScore());
        assertEquals("70", user(1).get("score").getAsString());
        assertEquals(2530, ApiServer.find(server.list("stars"), "id", "2").get("score").getAsInt());
        assertEquals(List.of("小鱼"), texts(fans, R.id.tv_name));
        assertEquals("30", text(row(fans, 0), R.id.tv_star_num));
        // The rank tab's view, still held from before the vote, now shows 周宁 first with 30 stars
        // for the month.
        assertEquals("周宁", text(rank, R.id.tv_name_first));
        assertEquals("30星星", text(rank, R.id.tv_star_num_first));
        done.findViewById(R.id.confirm_action).performClick();
        assertFalse(done.isShowing());
    }

    @Test
    public void votesNeedANumberAndEnoughStars() {
        signIn();
        View rank = rankTab();
        rank.findViewById(R.id.tv_vote_first).performClick();
        StarVoteActivity vote = next(main, StarVoteActivity.class);
        EditText stars = vote.findViewById(R.id.et_star_num);
        // Tries three bad inputs in order: empty, zero, and more than the 100 held. Each must give
        // its own toast. Afterwards the remaining stars, the server score and the single vote in
        // votes are all unchanged.
        for (String[] input : new String[][]{{"", "请填写打榜星星数目"}, {"0", "请填写正确的星星数目"}, {"200", "星星不足，请先充值"}}) {
            stars.setText(input[0]);
            vote.findViewById(R.id.tv_boost).performClick();
            settle();
            assertEquals(input[1], ShadowToast.getTextOfLatestToast());
        }
        assertEquals("100", text(vote, R.id.tv_remain_star));
        assertEquals("100", user(1).get("score").getAsString());
        assertEquals(1, server.list("votes").size());
    }
}
