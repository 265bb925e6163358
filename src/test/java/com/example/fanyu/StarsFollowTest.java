/*
 * Robolectric tests for following stars: the onboarding picker, star search, the profile follow
 * button, and the list of followed stars. Screens are started from a plain host and launched with
 * the StarsTest helpers host and next. Each test then clicks rows and buttons, calls settle(), and
 * checks the server's follows and stars lists, the texts shown and the toasts. Confirmation
 * dialogs are answered through confirm. One test registers the instance on EventBus to record
 * posted event codes, and unregister runs after every test.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fanyu.activitys.star.FollowStarActivity;
import com.example.fanyu.activitys.star.MyFollowStarActivity;
import com.example.fanyu.activitys.star.StarProfileActivity;
import com.example.fanyu.activitys.star.StarSearchActivity;
import com.example.fanyu.base.BaseEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** Jobs 30-33: picking stars to follow, searching them, following and unfollowing, my followed stars. */
public class StarsFollowTest extends StarsTest {
    /**
     * Event codes in the order they were posted while this instance was registered. JUnit builds a
     * new instance for each test method, so the list starts empty each time.
     */
    private final List<Integer> events = new ArrayList<>();

    /**
     * Receives every BaseEvent posted on the default bus once the test has registered this
     * instance. Only onboardingNeedsOneFollowedStar registers.
     */
    @Subscribe
    public void onEvent(BaseEvent<?> event) {
        events.add(event.code);
    }

    @After
    public void unregister() {
        // Removes this instance from the default bus so that it receives no events posted by later
        // tests.
        EventBus.getDefault().unregister(this);
    }

    /** The stars that user 1 follows on the server, by id. */
    private static List<String> followed() {
        // Collects the star_id of every entry in follows, whatever its user_id, in list order.
        // Assertions therefore compare the order too; a new follow shows up as the last id.
        List<String> ids = new ArrayList<>();
        server.list("follows").forEach(follow -> ids.add(follow.getAsJsonObject().get("star_id").getAsString()));
        return ids;
    }

    private static JsonObject star(int id) {
        // Looks up the stars entry whose id matches, comparing the id as a string.
        return ApiServer.find(server.list("stars"), "id", String.valueOf(id));
    }

    private static void confirm(String message) {
        // Fails unless the latest dialog is still showing with exactly this message, trailing
        // space included. It then clicks the confirm button and settles so the server call
        // completes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, text(dialog, R.id.content));
        dialog.findViewById(R.id.confirm_action).performClick();
        settle();
    }

    @Test
    public void onboardingNeedsOneFollowedStar() {
        // Starts from a user marked as following nobody and an empty follows list, so the picker
        // opens with nothing followed.
        user(1).addProperty("is_follow", 0);
        server.data.add("follows", new JsonArray());
        signIn();
        // Registers only after signIn, so events posted during sign-in are not counted in events.
        EventBus.getDefault().register(this);
        Activity host = host();
        // Passes 0 as the start argument. With 1, as in the search test, the first category
        // becomes the followed stars instead of all stars.
        FollowStarActivity.actionStart(host, 0);
        FollowStarActivity pick = next(host, FollowStarActivity.class);
        RecyclerView types = pick.findViewById(R.id.asfc_rcy_left);
        RecyclerView stars = pick.findViewById(R.id.asfc_rcy_right);
        assertEquals(List.of("全部", "歌手", "演员", "组合"), texts(types, R.id.tv_title));
        assertEquals(6, stars.getAdapter().getItemCount());

        // Pressing the right-hand button with no star followed must raise a dialog and keep the
        // picker open.
        pick.findViewById(R.id.tv_right).performClick();
        settle();
        confirm("请至少关注一个明星？ ");
        assertFalse(pick.isFinishing());

        // Category 2 narrows the right-hand list to two stars. Clicking the whole second row
        // follows 苏蔓, which is star 4.
        row(types, 2).findViewById(R.id.rl_parent).performClick();
        settle();
        assertEquals(List.of("周宁", "苏蔓"), texts(stars, R.id.tv_name));
        row(stars, 1).performClick();
        settle();
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        // The row's fan count and the server's fansnum both read 3001 after the follow.
        assertEquals("3001个粉丝", text(row(stars, 1), R.id.tv_fun_num));
        assertEquals(List.of("4"), followed());
        assertEquals(3001, star(4).get("fansnum").getAsInt());
        // Exactly one event, code 7, was posted for this single follow.
        assertEquals(List.of(7), events);

        // Pressing back with one star followed must set is_follow to 1 on Global.user, start
        // MainActivity and finish the picker.
        pick.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        settle();
        assertEquals(1, Global.user.getIs_follow());
        next(pick, MainActivity.class);
        assertTrue(pick.isFinishing());
    }

    @Test
    public void searchFollowsAtOnceAndAsksOnAFollowedStar() {
        signIn();
        Activity host = host();
        // Stars 1 and 2 are followed already, so with mode 1 the first category lists just those
        // two.
        FollowStarActivity.actionStart(host, 1);
        FollowStarActivity pick = next(host, FollowStarActivity.class);
        assertEquals("已关注明星", text(row(pick.findViewById(R.id.asfc_rcy_left), 0), R.id.tv_title));
        assertEquals(List.of("林晓", "周宁"), texts(pick.findViewById(R.id.asfc_rcy_right), R.id.tv_name));
        pick.findViewById(R.id.et_search).performClick();
        StarSearchActivity search = next(pick, StarSearchActivity.class);
        EditText keywords = search.findViewById(R.id.et_search);
        keywords.setText("星河");
        // The search runs on the IME search action, not as the text changes.
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        RecyclerView results = search.findViewById(R.id.rcy_main);
        assertEquals(List.of("星河乐队"), texts(results, R.id.tv_name));
        // On a star that is not followed, the collect button follows at once with no dialog, and
        // star 5 is appended after 1 and 2.
        row(results, 0).findViewById(R.id.tv_collect).performClick();
        settle();
        assertEquals(List.of("1", "2", "5"), followed());
        assertTrue(row(results, 0).findViewById(R.id.tv_collect).isSelected());

        // Searching with empty keywords lists all six stars again.
        keywords.setText("");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(6, results.getAdapter().getItemCount());
        row(results, 0).findViewById(R.id.tv_collect).performClick();
        settle();
        // Row 0's button raises a dialog, and cancelling it must leave follows as they were. Only
        // row 1's confirmed dialog removes a follow, star 2, whose fansnum then reads 4999.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_action).performClick();
        row(results, 1).findViewById(R.id.tv_collect).performClick();
        settle();
        confirm("确认关注当前明星吗？ ");
        assertEquals(List.of("1", "5"), followed());
        assertEquals(4999, star(2).get("fansnum").getAsInt());
    }

    @Test
    public void aFollowBeforeTheCategoriesLoadWaitsForThem() {
        signIn();
        Activity host = host();
        FollowStarActivity.actionStart(host, 1);
        FollowStarActivity pick;
        // The picker is built, event 7 is posted and the main looper is idled for a second, all
        // while holding the server's monitor, as launch does. The follow event therefore arrives
        // before the categories are answered. Once the block ends and settle() runs, the followed
        // stars must still be listed.
        synchronized (server) {
            pick = Robolectric.buildActivity(FollowStarActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            EventBus.getDefault().post(new BaseEvent<>(7));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        settle();
        assertEquals(List.of("林晓", "周宁"), texts(pick.findViewById(R.id.asfc_rcy_right), R.id.tv_name));
    }

    @Test
    public void profileFollowToggleAsksBeforeUnfollowing() {
        signIn();
        Activity host = host();
        StarProfileActivity.actionStart(host, "3");
        StarProfileActivity profile = next(host, StarProfileActivity.class);
        TextView follow = profile.findViewById(R.id.tv_follow);
        // Star 3 is not followed, so the button starts as "+关注". Following it appends id 3 and
        // raises fansnum to 4001.
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        settle();
        assertEquals("已关注", follow.getText().toString());
        assertEquals(List.of("1", "2", "3"), followed());
        assertEquals(4001, star(3).get("fansnum").getAsInt());

        // A second tap asks first, naming the star, before unfollowing. Confirming restores the
        // label, the two earlier follows and fansnum 4000.
        follow.performClick();
        settle();
        confirm("您要取消对陈一鸣的关注吗？ ");
        assertEquals("+关注", follow.getText().toString());
        assertEquals(List.of("1", "2"), followed());
        assertEquals(4000, star(3).get("fansnum").getAsInt());
    }

    @Test
    public void followNeedsASignInAndFollowsArePaged() {
        Activity host = host();
        StarProfileActivity.actionStart(host, "1");
        StarProfileActivity profile = next(host, StarProfileActivity.class);
        // Without signIn, the follow button must show the profile's loginDialog and add no follow.
        profile.findViewById(R.id.tv_follow).performClick();
        settle();
        assertTrue(profile.loginDialog.isShowing());
        assertEquals(List.of("1", "2"), followed());

        signIn();
        // Adds 11 copies of star 6 with ids 10 to 20, each followed by user 1. With the two
        // existing follows, that makes 13.
        for (int i = 0; i < 11; i++) {
            JsonObject star = star(6).deepCopy();
            star.addProperty("id", 10 + i);
            server.list("stars").add(star);
            JsonObject follow = new JsonObject();
            follow.addProperty("user_id", 1);
            follow.addProperty("star_id", 10 + i);
            server.list("follows").add(follow);
        }
        MyFollowStarActivity.actionStart(host, null);
        MyFollowStarActivity mine = next(host, MyFollowStarActivity.class);
        RecyclerView list = mine.findViewById(R.id.rcy_main);
        // The first page holds 10 rows, and load-more brings in the other 3.
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) mine.findViewById(R.id.refresh_layout)).autoLoadMore();
        settle();
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void myFollowedStarsUnfollowAfterAsking() {
        signIn();
        Activity host = host();
        MyFollowStarActivity.actionStart(host, null);
        MyFollowStarActivity mine = next(host, MyFollowStarActivity.class);
        RecyclerView list = mine.findViewById(R.id.rcy_main);
        assertEquals(List.of("林晓", "周宁"), texts(list, R.id.tv_name));
        // Tapping a row's avatar opens that star's profile with its id in the INTENT_KEY extra.
        // Row 1 is star 2.
        row(list, 1).findViewById(R.id.iv_avatar).performClick();
        assertEquals("2", next(mine, StarProfileActivity.class).getIntent().getStringExtra("INTENT_KEY"));
        row(list, 0).findViewById(R.id.tv_collect).performClick();
        settle();
        confirm("您要取消对林晓的关注吗？ ");
        assertEquals(List.of("周宁"), texts(list, R.id.tv_name));
        assertEquals(List.of("2"), followed());
        // The server's is_follow stays 1 while one follow remains and drops to 0 once the last one
        // is removed.
        assertEquals(1, user(1).get("is_follow").getAsInt());
        row(list, 0).findViewById(R.id.tv_collect).performClick();
        settle();
        confirm("您要取消对周宁的关注吗？ ");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, user(1).get("is_follow").getAsInt());
    }
}
