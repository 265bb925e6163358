/*
 * Covers MainActivity's home tab, the article feed tab, the daily sign-in screen and article
 * likes. launchMain signs in, builds MainActivity, switches to the message tab when needed, and
 * finds the wanted fragment by searching nested fragment managers. The main field holds the
 * activity launched last, and the tests read started intents from it. Tests change the server
 * lists before a launch or between refreshes to check what the app loads again. Banner, list and
 * calendar state is read through the views, with reflection for the calendar's marks.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.example.fanyu.activitys.home.SignActivity;
import com.example.fanyu.activitys.msg.MsgDetailActivity;
import com.example.fanyu.activitys.msg.VideoDetaiActivity;
import com.example.fanyu.activitys.shop.GoodDetailActivity;
import com.example.fanyu.activitys.star.MyFollowStarActivity;
import com.example.fanyu.activitys.star.StarProfileActivity;
import com.example.fanyu.fragments.HomeFragment;
import com.example.fanyu.fragments.MallFragment;
import com.example.fanyu.fragments.MsgFragment;
import com.example.fanyu.fragments.msg.MsgArticleFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 17-20 and 22: the home feed, banners, the daily sign-in, the article feed, likes. */
public class ContentFeedTest extends AppTest {
    /**
     * Replaced on each launchMain. After a second launch in one test, started intents are read
     * from the newer activity only.
     */
    private MainActivity main;

    /**
     * Only MsgArticleFragment needs a tab switch; the home fragment is already present once
     * MainActivity has settled.
     */
    private View launchMain(Class<? extends Fragment> tab) {
        signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        if (tab == MsgArticleFragment.class) {
            main.findViewById(R.id.ll_msg).performClick();
            settle();
        }
        return fragment(main.getSupportFragmentManager(), tab).getView();
    }

    /**
     * Searches depth first through child fragment managers, because MsgArticleFragment sits inside
     * another fragment. It returns the first match, or null when none is attached.
     */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : fragment(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of view id in each row; "" where it is hidden (an ad row). */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = row(list, i).findViewById(id);
            texts.add(text.isShown() ? text.getText().toString() : "");
        }
        return texts;
    }

    /**
     * The banner view's first child is the ViewPager that holds its pages.
     */
    private static ViewPager pages(View root, int banner) {
        return (ViewPager) ((ViewGroup) root.findViewById(banner)).getChildAt(0);
    }

    /** Taps the banner's page; the screen it starts, checked to be cls, with the id it was given. */
    private static String tapBanner(Activity activity, View root, int banner, int page, Class<?> cls) {
        pages(root, banner).getChildAt(page).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("INTENT_KEY");
    }

    private static void addArticle(int id, int category, String day) {
        // Copies the article at index 4 as a template so every field the feed reads is present,
        // then overrides id, category, title and date.
        JsonObject article = server.list("articles").get(4).getAsJsonObject().deepCopy();
        article.addProperty("id", id);
        article.addProperty("category_id", category);
        article.addProperty("title", "旧闻" + id);
        // The date decides the order: the feed lists newer articles first, so for ids 7 to 20
        // "旧闻20" (2026-11-30) comes before "旧闻7" (2026-11-17).
        article.addProperty("create_time", day + " 10:00:00");
        server.list("articles").add(article);
    }

    @Test
    public void homeFeedShowsBannersArticlesAndMoreLinksAndRefreshes() {
        View home = launchMain(HomeFragment.class);
        // Each of the two banner areas starts with two pages.
        assertEquals(2, pages(home, R.id.banner1).getAdapter().getCount());
        assertEquals(2, pages(home, R.id.banner4).getAdapter().getCount());
        RecyclerView msgs = home.findViewById(R.id.rcv_msg);
        assertEquals(Arrays.asList("陈一鸣谈创作", "星河乐队巡演开启", "周宁新剧定档"), texts(msgs, R.id.tv_title));
        // The "add" cell, then the two followed stars; four videos; the hot goods.
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.rcv_follow)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.rcv_video)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.rcv_hot_sale)).getAdapter().getItemCount());
        row(msgs, 1).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("3", article.getStringExtra("INTENT_KEY"));

        // Marking the article at index 5 as recommended puts "夏沫获新人奖" first on the home list after
        // a refresh. The list still shows three titles, so the last one drops off.
        server.list("articles").get(5).getAsJsonObject().addProperty("is_recommend", 1);
        // The added banner with type 2 lands in banner1 and raises its page count from two to
        // three.
        server.list("banners").add(JsonParser.parseString("{\"id\": 6, \"type\": 2, \"typeid\": 1}"));
        ((SmartRefreshLayout) home.findViewById(R.id.refresh_layout)).autoRefresh();
        settle();
        assertEquals(Arrays.asList("夏沫获新人奖", "陈一鸣谈创作", "星河乐队巡演开启"), texts(msgs, R.id.tv_title));
        assertEquals(3, pages(home, R.id.banner1).getAdapter().getCount());
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh_layout);
        assertFalse(refresh.isRefreshing());
        // A refresh whose every request fails ends as well.
        JsonObject data = server.data;
        // With no data every request fails; the refresh must still stop. The data is put back
        // right after so that later steps load normally.
        server.data = null;
        refresh.autoRefresh();
        settle();
        assertFalse(refresh.isRefreshing());
        server.data = data;

        // Index 0 of links is checked against ViewPager2 page 0 and index 1 against page 1, so
        // each home "more" link opens the message tab on its own page.
        int[] links = {R.id.rl_msg, R.id.rl_video};
        for (int page = 0; page < links.length; page++) {
            // Goes back to the home tab first, because the previous link left the message tab
            // showing.
            main.findViewById(R.id.ll_homepage).performClick();
            settle();
            home.findViewById(links[page]).performClick();
            settle();
            MsgFragment msg = fragment(main.getSupportFragmentManager(), MsgFragment.class);
            assertFalse(msg.isHidden());
            assertEquals(page, ((ViewPager2) msg.getView().findViewById(R.id.viewpager)).getCurrentItem());
        }
        main.findViewById(R.id.ll_homepage).performClick();
        settle();
        home.findViewById(R.id.rl_hot_sale).performClick();
        settle();
        assertFalse(fragment(main.getSupportFragmentManager(), MallFragment.class).isHidden());
        home.findViewById(R.id.rl_follow).performClick();
        // The follow link opens a separate screen instead of switching tabs.
        assertEquals(MyFollowStarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannersOpenTheirStarArticleVideoOrGoods() {
        // Turning the banner at index 4 into type 3 with id 2 makes banner3 open video 2, so the
        // test sees "2" there.
        JsonObject videoBanner = server.list("banners").get(4).getAsJsonObject();
        videoBanner.addProperty("type", 3);
        videoBanner.addProperty("id", 2);
        View home = launchMain(HomeFragment.class);
        assertEquals("1", tapBanner(main, home, R.id.banner1, 0, StarProfileActivity.class));
        assertEquals("1", tapBanner(main, home, R.id.banner1, 1, GoodDetailActivity.class));
        assertEquals("1", tapBanner(main, home, R.id.banner2, 0, MsgDetailActivity.class));
        assertEquals("2", tapBanner(main, home, R.id.banner3, 0, VideoDetaiActivity.class));

        // Launching again replaces main, so tapBanner reads the intent from the new activity.
        View articles = launchMain(MsgArticleFragment.class);
        assertEquals("1", tapBanner(main, articles, R.id.banner1, 0, StarProfileActivity.class));
    }

    @Test
    public void signingInOnceADayGivesStarsAndMarksTheDay() {
        // A sign record from a year ago gives one accumulated day, while today still counts as
        // unsigned.
        server.list("signs").add(JsonParser.parseString("{\"user_id\": 1, \"date\": \"" + LocalDate.now().minusYears(1) + "\"}"));
        View home = launchMain(HomeFragment.class);
        home.findViewById(R.id.iv_sign).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), intent.getComponent().getClassName());
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        // A second screen is built before signing, so it still offers the button. This checks that
        // the server refuses a second sign on the same day.
        SignActivity stale = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        settle();
        TextView button = sign.findViewById(R.id.tv_sign);
        assertEquals("已累计签到1天", ((TextView) sign.findViewById(R.id.tv_sign_days)).getText().toString());
        assertEquals("立即签到", button.getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) sign.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("每天签到一次"));

        button.performClick();
        settle();
        // Signing gives ten stars, so the score rises to "110". The counter goes from one day to
        // two.
        assertEquals("签到成功，获得10颗星星", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", button.getText().toString());
        assertFalse(button.isEnabled());
        assertEquals("已累计签到2天", ((TextView) sign.findViewById(R.id.tv_sign_days)).getText().toString());
        String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        // The calendar's private "schemes" map is keyed by yyyyMMdd dates. Only today's key is
        // present; the sign from a year ago is in another month and is not marked.
        Map<String, ?> marked = ReflectionHelpers.getField(sign.findViewById(R.id.calendarView), "schemes");
        assertEquals(today, String.join(",", marked.keySet()));
        assertEquals("110", user(1).get("score").getAsString());
        assertEquals(1, server.list("task_done").get(0).getAsJsonObject().get("count").getAsInt());

        stale.findViewById(R.id.tv_sign).performClick();
        settle();
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        // Two signs remain, last year's and today's, and the score is unchanged, so the stale
        // button added nothing.
        assertEquals(2, server.list("signs").size());
        assertEquals("110", user(1).get("score").getAsString());

        // A screen opened after signing gets the signed state from the server: a disabled button
        // and today marked.
        SignActivity again = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        settle();
        assertFalse(again.findViewById(R.id.tv_sign).isEnabled());
        marked = ReflectionHelpers.getField(again.findViewById(R.id.calendarView), "schemes");
        assertEquals(today, String.join(",", marked.keySet()));
    }

    @Test
    public void signingWorksWhenTheSignStatusFailedToLoad() {
        signIn();
        // The status load fails offline, yet tapping the button still signs.
        SignActivity sign = offline(() -> Robolectric.buildActivity(SignActivity.class).setup().get());
        sign.findViewById(R.id.tv_sign).performClick();
        settle();
        assertEquals("签到成功，获得10颗星星", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void articleFeedFiltersByCategoryAndPagesWithAnAdRow() {
        View feed = launchMain(MsgArticleFragment.class);
        RecyclerView recommended = feed.findViewById(R.id.rcy_recommended);
        assertEquals(Arrays.asList("陈一鸣谈创作", "星河乐队巡演开启", "周宁新剧定档", "林晓新歌《晴空》上线"), texts(recommended, R.id.tv_title));
        RecyclerView types = feed.findViewById(R.id.rcy_type);
        assertEquals(Arrays.asList("全部", "娱乐", "音乐", "影视"), texts(types, R.id.tv_txt));
        RecyclerView list = feed.findViewById(R.id.rcy_main);
        // The ad is the third row, after the first two articles.
        assertEquals(Arrays.asList("夏沫获新人奖", "苏蔓主持颁奖礼", "", "陈一鸣谈创作", "星河乐队巡演开启", "周宁新剧定档", "林晓新歌《晴空》上线"),
                texts(list, R.id.tv_title));
        View ad = row(list, 2);
        assertTrue(ad.findViewById(R.id.rl_ad).isShown());
        // Tapping the ad row starts no screen.
        ad.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(types, "音乐");
        settle();
        assertEquals(Arrays.asList("陈一鸣谈创作", "星河乐队巡演开启", "林晓新歌《晴空》上线"), texts(list, R.id.tv_title));

        // Adds 14 articles in category 1, ids 7 to 20 dated 2026-11-17 to 2026-11-30 (day 10 +
        // id). With the two existing ones, "娱乐" then holds 16 articles.
        for (int id = 7; id <= 20; id++) {
            addArticle(id, 1, "2026-11-" + (10 + id));
        }
        tap(types, "娱乐");
        settle();
        List<String> page1 = texts(list, R.id.tv_title);
        // The first page holds 10 articles plus one ad, 11 rows. The second page holds the
        // remaining 6 plus its own ad after its second article, 7 rows.
        assertEquals(11, page1.size());
        assertEquals(Arrays.asList("夏沫获新人奖", "苏蔓主持颁奖礼", "", "旧闻20"), page1.subList(0, 4));
        ((SmartRefreshLayout) feed.findViewById(R.id.layout_refresh)).autoLoadMore();
        settle();
        List<String> both = texts(list, R.id.tv_title);
        // The second page starts at index 11 and repeats the ad after its second article.
        assertEquals(Arrays.asList("旧闻12", "旧闻11", "", "旧闻10", "旧闻9", "旧闻8", "旧闻7"), both.subList(11, both.size()));
    }

    @Test
    public void leavingMainBeforeItsFeedsAnswerIsNoCrash() {
        signIn();
        // The server answers nothing until the screen is gone.
        synchronized (server) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            controller.get().findViewById(R.id.rl_video).performClick();
            // Lets half a second pass so the tab switch and the requests it triggers are under way
            // before the screen is torn down.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            controller.pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void likingAnArticleOpenedFromHomeUpdatesItsRowsInTheArticleFeed() {
        View feed = launchMain(MsgArticleFragment.class);
        main.findViewById(R.id.ll_homepage).performClick();
        settle();
        RecyclerView home = fragment(main.getSupportFragmentManager(), HomeFragment.class).getView().findViewById(R.id.rcv_msg);
        // The third home row is the article kept at index 1 of the server's list, which starts
        // with 11 likes.
        row(home, 2).performClick();
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        TextView count = detail.findViewById(R.id.tv_like_num);
        assertEquals("11", count.getText().toString());

        detail.findViewById(R.id.iv_like).performClick();
        settle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("12", count.getText().toString());
        assertTrue(detail.findViewById(R.id.iv_like).isSelected());
        assertEquals(12, server.list("articles").get(1).getAsJsonObject().get("like_num").getAsInt());
        // Each like is stored in "article_likes", and the article's like_num is raised on the
        // server as well.
        assertEquals(1, server.list("article_likes").size());
        main.findViewById(R.id.ll_msg).performClick();
        settle();
        // After the tab switch both feed lists show 12 likes for this article: third in the
        // recommended list and the sixth row, index 5, of the main list.
        assertEquals(Arrays.asList("13赞", "12赞", "12赞", "10赞"), texts(feed.findViewById(R.id.rcy_recommended), R.id.tv_star_num));
        assertEquals("12赞", texts(feed.findViewById(R.id.rcy_main), R.id.tv_star_num).get(5));

        // Tapping again unlikes. The count returns to 11 on screen and on the server, and the like
        // record is removed.
        detail.findViewById(R.id.iv_like).performClick();
        settle();
        assertEquals("取消点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("11", count.getText().toString());
        assertEquals(11, server.list("articles").get(1).getAsJsonObject().get("like_num").getAsInt());
        assertEquals(0, server.list("article_likes").size());
        assertEquals("11赞", texts(feed.findViewById(R.id.rcy_recommended), R.id.tv_star_num).get(2));
    }
}
