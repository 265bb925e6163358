/*
 * Tests for the message screens reached from the Me tab's notification icon: the group list with
 * each group's latest message and unread count, one group's messages, a single message, and paging
 * of the order group. openGroups returns the ActivityController instead of the activity, so a test
 * can pause and resume the group screen and watch it refresh. open builds the next started screen
 * and text reads a TextView under a row or a window.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fanyu.activitys.user.MsgListActivity;
import com.example.fanyu.activitys.user.MsgNotifyDetailListActivity;
import com.example.fanyu.activitys.user.NotifyMsgDetailActivity;
import com.example.fanyu.adapters.MsgNotifyOrderAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 73: my messages by group, a group's messages page by page, one message. */
public class MeMessagesTest extends AppTest {

    /**
     * Consumes the caller's next started intent and asserts its target class. It builds that
     * screen from the same intent so its extras reach it, and settles before returning.
     */
    private static <T extends Activity> T open(Activity caller, Class<T> screen) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return opened;
    }

    /**
     * Casts to TextView, so an id that names another kind of view throws ClassCastException, and
     * an id the row lacks gives a NullPointerException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Follows the user's path: sign in, build the main screen, switch to the Me tab and tap the
     * notification icon. The controller stays set up, so its lifecycle can be driven later.
     */
    private ActivityController<MsgListActivity> openGroups() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.ll_personal_center).performClick();
        settle();
        main.findViewById(R.id.iv_notifytion).performClick();
        ActivityController<MsgListActivity> groups = Robolectric.buildActivity(MsgListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle();
        return groups;
    }

    @Test
    public void messagesAreGroupedAndReadOneByOne() {
        ActivityController<MsgListActivity> controller = openGroups();
        RecyclerView groups = controller.get().findViewById(R.id.rcy_main);
        // Two groups: platform first, orders second. Row 0's count of "2" matches the two platform
        // messages listed next.
        assertEquals(2, groups.getAdapter().getItemCount());
        assertEquals("平台消息", text(row(groups, 0), R.id.tv_title));
        assertEquals("签到活动上线", text(row(groups, 0), R.id.tv_content));
        assertEquals("2", text(row(groups, 0), R.id.tv_msg_num));
        assertEquals("订单已发货", text(row(groups, 1), R.id.tv_content));

        // Clicking the platform group opens its list; row 1 opens the detail screen, which shows
        // that message's title and body.
        row(groups, 0).performClick();
        MsgNotifyDetailListActivity platform = open(controller.get(), MsgNotifyDetailListActivity.class);
        RecyclerView list = platform.findViewById(R.id.rcy_main);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("签到活动上线", text(row(list, 0), R.id.tv_title));
        row(list, 1).performClick();
        NotifyMsgDetailActivity detail = open(platform, NotifyMsgDetailActivity.class);
        assertEquals("欢迎加入", text(detail.getWindow().getDecorView(), R.id.tv_video_title));
        assertEquals("欢迎来到本应用，关注你喜欢的明星吧。", text(detail.getWindow().getDecorView(), R.id.tv_content));

        // Back on the groups, the listed platform messages count as read.
        controller.pause().resume();
        settle();
        // Row 0's badge is hidden while row 1's stays visible, so reading marks only the group
        // that was opened.
        assertEquals(View.GONE, row(groups, 0).findViewById(R.id.tv_msg_num).getVisibility());
        assertEquals(View.VISIBLE, row(groups, 1).findViewById(R.id.tv_msg_num).getVisibility());
    }

    @Test
    public void orderMessagesUseTheOrderLayoutAndLoadPageByPage() {
        // Copies the message at index 2, the order message, eleven times with ids 4 to 14. That
        // gives twelve order messages, more than one page of ten.
        for (int i = 4; i <= 14; i++) {
            JsonObject message = server.list("messages").get(2).getAsJsonObject().deepCopy();
            message.addProperty("id", i);
            message.addProperty("title", "订单消息" + i);
            server.list("messages").add(message);
        }
        ActivityController<MsgListActivity> controller = openGroups();
        row(controller.get().findViewById(R.id.rcy_main), 1).performClick();
        MsgNotifyDetailListActivity orders = open(controller.get(), MsgNotifyDetailListActivity.class);
        // The first tv_title in the window reads the highest-numbered copy, so the newest order
        // message comes first.
        assertEquals("订单消息14", text(orders.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView list = orders.findViewById(R.id.rcy_main);
        // The order group uses MsgNotifyOrderAdapter. Ten rows show first and twelve after loading
        // more, with the original order message last at row 11.
        assertEquals(MsgNotifyOrderAdapter.class, list.getAdapter().getClass());
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) orders.findViewById(R.id.refresh_layout)).autoLoadMore();
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("订单已发货", text(row(list, 11), R.id.tv_title));
    }
}
