/*
 * Tests for the stars screen: the balance and the day's tasks, what each task's button does,
 * limits on finished tasks, recharging through the pay screen, and the reward history by month.
 * openStars keeps the main activity and the star screen in fields, so task, doTask and shows act
 * on whichever star screen was opened last. turn and wheels reach into the month picker dialog's
 * NumberPicker wheels and set their values the way a swipe does.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fanyu.activitys.home.SignActivity;
import com.example.fanyu.activitys.shop.PayOrderActivity;
import com.example.fanyu.activitys.user.MyStarActivity;
import com.example.fanyu.activitys.user.RechargeStarActivity;
import com.example.fanyu.activitys.user.RewardDetailActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.fragments.HomeFragment;
import com.example.fanyu.fragments.MsgFragment;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Method;
import java.time.LocalDate;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 60, 61, 64 and 65: my stars and tasks, doing a task, recharging, the reward history. */
public class MeStarsTest extends AppTest {

    /**
     * Kept so a test can check which tab the main screen shows after a task closes the star
     * screen.
     */
    private MainActivity main;
    /**
     * Replaced whenever the star screen is reopened; task and doTask always read the current one.
     */
    private MyStarActivity stars;

    /**
     * Signs in, opens the Me tab, then follows the star row's click to MyStarActivity.
     */
    private void openStars() {
        signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.ll_personal_center).performClick();
        settle();
        main.findViewById(R.id.ll_star).performClick();
        stars = open(main, MyStarActivity.class);
    }

    /**
     * Consumes the caller's next started intent and asserts its target class. It builds the screen
     * from that intent and settles before returning.
     */
    private static <T extends Activity> T open(Activity caller, Class<T> screen) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return opened;
    }

    /**
     * Reads the TextView id in the given row of the current star screen's task list.
     */
    private String task(int row, int id) {
        return ((TextView) row(stars.findViewById(R.id.rcy_main), row).findViewById(id)).getText().toString();
    }

    /**
     * Clicks the action button of one task row, then settles so whatever the task starts or shows
     * has happened.
     */
    private void doTask(int row) {
        row(stars.findViewById(R.id.rcy_main), row).findViewById(R.id.tv_recharge).performClick();
        settle();
    }

    /**
     * Only the first non-hidden fragment, in the fragment manager's order, decides the answer. It
     * returns false when every fragment is hidden or none is attached.
     */
    private boolean shows(Class<?> tab) {
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return tab.isInstance(fragment);
            }
        }
        return false;
    }

    @Test
    public void myStarsShowsTheBalanceAndTodaysTasks() {
        openStars();
        // User 1 has 100 stars and five tasks. Row 0 is the daily sign-in task, showing 0 of 1
        // done and a button to go and sign in.
        assertEquals("100", ((TextView) stars.findViewById(R.id.tv_star_num)).getText().toString());
        assertEquals(5, ((RecyclerView) stars.findViewById(R.id.rcy_main)).getAdapter().getItemCount());
        assertEquals("每日签到(0/1)", task(0, R.id.tv_title));
        assertEquals("每天签到一次，领10颗星星", task(0, R.id.tv_type));
        assertEquals("去签到", task(0, R.id.tv_recharge));
    }

    @Test
    public void sharingForTheShareTaskEarnsItsStars() {
        openStars();
        // Task 1's button opens a share popup, and choosing WeChat friends counts as one share. It
        // adds 5 stars, 100 to 105, both on the server's user record and on screen, and moves the
        // counter to 1 of 3.
        doTask(1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.weixinghaoyou).performClick();
        settle();
        assertEquals("105", user(1).get("score").getAsString());
        assertEquals("105", ((TextView) stars.findViewById(R.id.tv_star_num)).getText().toString());
        assertEquals("分享给好友(1/3)", task(1, R.id.tv_title));
    }

    @Test
    public void tasksLeadToTheirPlaces() {
        openStars();
        // The sign-in task starts SignActivity. Tasks 3 and 4 close the star screen and switch
        // main to the message tab and the home tab; pass advances 300 ms before each check, so the
        // switch is not expected at once.
        doTask(0);
        assertEquals(SignActivity.class.getName(), shadowOf(stars).getNextStartedActivity().getComponent().getClassName());

        doTask(3);
        pass(java.time.Duration.ofMillis(300));
        assertTrue(stars.isFinishing());
        assertTrue(shows(MsgFragment.class));

        // The star screen is finishing, so it is reopened from the Me tab, replacing stars, before
        // task 4.
        main.findViewById(R.id.ll_personal_center).performClick();
        settle();
        main.findViewById(R.id.ll_star).performClick();
        stars = open(main, MyStarActivity.class);
        doTask(4);
        pass(java.time.Duration.ofMillis(300));
        assertTrue(stars.isFinishing());
        assertTrue(shows(HomeFragment.class));
    }

    @Test
    public void doneTasksSayTheirLimit() {
        // A task_done record for user 1 with count 1 marks the sign-in as done. Its date comes
        // from LocalDate.now() so it matches the day the test runs.
        JsonObject done = new JsonObject();
        done.addProperty("user_id", 1);
        done.addProperty("sign", "sign");
        done.addProperty("date", LocalDate.now().toString());
        done.addProperty("count", 1);
        server.list("task_done").add(done);
        openStars();
        assertEquals("每日签到(1/1)", task(0, R.id.tv_title));
        // A finished task's button only shows a toast and starts nothing.
        doTask(0);
        assertEquals("已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(stars).getNextStartedActivity());
    }

    @Test
    public void rechargePaysTheChosenRuleAndClosesWhenPaid() {
        openStars();
        // The header button opens the recharge screen with two rules. Choosing the second and
        // submitting passes a product key ending in its id 2 and the price "30.00" to the pay
        // screen.
        stars.findViewById(R.id.tv_recharge).performClick();
        RechargeStarActivity recharge = open(stars, RechargeStarActivity.class);
        RecyclerView rules = recharge.findViewById(R.id.rcy_main);
        assertEquals(2, rules.getAdapter().getItemCount());
        row(rules, 1).performClick();
        settle();
        recharge.findViewById(R.id.tv_submit).performClick();
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("StarRechargeProduct2", pay.getStringExtra("INTENT_KEY"));
        assertEquals("30.00", pay.getStringExtra("INTENT_KEY_VALUES1"));

        // Code 5 with data 2 is the paid star recharge event; the recharge screen finishes when it
        // receives it.
        EventBus.getDefault().post(new BaseEvent<>(5, 2));
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void rewardHistoryShowsTheChosenMonthPageByPage() {
        openStars();
        // The share earns a "+5" log. Twelve June 2025 logs, for days 10 to 21, are then added for
        // user 1.
        doTask(1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.weixinghaoyou).performClick();
        settle();
        for (int day = 10; day < 22; day++) {
            JsonObject log = new JsonObject();
            log.addProperty("user_id", 1);
            log.addProperty("remark", "签到" + day);
            log.addProperty("change_score", "+10");
            log.addProperty("create_time", "2025-06-" + day + " 08:00:00");
            server.list("score_log").add(log);
        }
        stars.findViewById(R.id.tv_right).performClick();
        RewardDetailActivity history = open(stars, RewardDetailActivity.class);
        RecyclerView list = history.findViewById(R.id.rcy_main);
        // Before any month is picked, the list holds only the share just earned and none of the
        // June 2025 logs.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("分享给好友", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+5", ((TextView) row(list, 0).findViewById(R.id.tv_recharge)).getText().toString());

        history.findViewById(R.id.tv_date).performClick();
        settle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Wheel 0 gets 2025 and wheel 1 gets 5, and after confirming, the label reads "2025-06".
        turn(picker, 0, 2025);
        turn(picker, 1, 5);
        tap(picker, "完成");
        settle();
        assertEquals("2025-06", ((TextView) history.findViewById(R.id.tv_date)).getText().toString());
        // The first page shows ten of the twelve June logs, with day 21 first. Loading more adds
        // the last two, ending with day 10 at row 11.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("签到21", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        ((SmartRefreshLayout) history.findViewById(R.id.refresh_layout)).autoLoadMore();
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("签到10", ((TextView) row(list, 11).findViewById(R.id.tv_title)).getText().toString());
    }

    /** Turns the picker's wheel at index to value, as a swipe does. */
    private static void turn(View picker, int index, int value) {
        // Wheels are indexed in depth-first order of the dialog's view tree; an index past their
        // count throws IndexOutOfBoundsException.
        NumberPicker wheel = wheels(picker, new java.util.ArrayList<>()).get(index);
        try {
            // setValueInternal with notify set to true calls the wheel's value change listener, as
            // a scroll does, whereas the public setValue does not notify.
            Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            set.invoke(wheel, value, true);
        } catch (ReflectiveOperationException e) {
            // A reflective failure fails the test as an assertion instead of being hidden.
            throw new AssertionError(e);
        }
    }

    /**
     * Walks the tree depth-first, pre-order, appending every NumberPicker under view to found and
     * returning that same list.
     */
    private static java.util.List<NumberPicker> wheels(View view, java.util.List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            wheels(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
