/*
 * Checks the article and video detail screens: their content, their comment lists, posting,
 * deleting and reporting comments. The open() helper starts a screen the way callers do, through
 * its actionStart method from a blank Activity, then builds the intent that call recorded. The
 * texts() helper reads every adapter position through row(), which scrolls and settles, so rows
 * below the fold are read as well. otherUsersComment writes a second user and a comment straight
 * into the server lists before a screen loads. Assertions compare the UI with the server's
 * "comments", "reports" and users lists. AppTest.offline is used to make first loads fail.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.fanyu.activitys.msg.MsgDetailActivity;
import com.example.fanyu.activitys.msg.ReportActivity;
import com.example.fanyu.activitys.msg.VideoDetaiActivity;
import com.example.fanyu.activitys.star.StarProfileActivity;
import com.example.fanyu.adapters.VideoCommentAdapter;
import com.example.fanyu.bean.api.ApiVideoComment;
import com.example.fanyu.othercommon.MyJavascriptInterface;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 21, 23-25: reading an article, comments on articles and videos, deleting and reporting them. */
public class ContentArticleTest extends AppTest {

    /** Opens the screen for id as its callers do (actionStart), and lets it load. */
    private static <T extends Activity> T open(Class<T> cls, String id) {
        // The blank activity only serves to capture the intent that actionStart builds; it shows
        // nothing.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Only two screen classes are handled: any class other than MsgDetailActivity goes through
        // VideoDetaiActivity.actionStart.
        if (cls == MsgDetailActivity.class) {
            MsgDetailActivity.actionStart(caller, id);
        } else {
            VideoDetaiActivity.actionStart(caller, id);
        }
        // The started intent carries the id extra the screen expects, and settle() lets its load
        // requests finish before the test reads it.
        T screen = Robolectric.buildActivity(cls, shadowOf(caller).getNextStartedActivity()).setup().get();
        settle();
        return screen;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Loops over the adapter's item count, not the child count. Each row() call scrolls and
     * settles, so the loop is slow but covers rows that are not laid out yet.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** A second user, 阿星, with a comment of the type on the target. */
    private static void otherUsersComment(int type, int target) {
        // User 2 has an empty head_img, so the comment row has no avatar to load.
        server.list("users").add(JsonParser.parseString("{\"user_id\": 2, \"user_nickname\": \"阿星\", \"head_img\": \"\"}"));
        // The type and target are spliced into the JSON. The tests pass type 1 for article
        // comments and 2 for video comments, which matches the type the app stores for a video
        // comment below.
        server.list("comments").add(JsonParser.parseString("{\"id\": 2, \"type\": " + type + ", \"target_id\": " + target
                + ", \"user_id\": 2, \"content\": \"刷广告\", \"create_time\": \"2026-12-03 09:00:00\"}"));
    }

    /**
     * Leaves clearing the input to the app, which the comment test checks after a successful post.
     */
    private static void post(Activity screen, String comment) {
        ((EditText) screen.findViewById(R.id.et_comment)).setText(comment);
        screen.findViewById(R.id.tv_comment_action).performClick();
        settle();
    }

    @Test
    public void readingAnArticleShowsItsBodyStarsRelatedArticlesAndPreviewsImages() {
        signIn();
        // A collect record of type 2 for id 4 is what makes iv_collect selected on the article
        // opened from the first home row.
        server.list("collects").add(JsonParser.parseString("{\"user_id\": 1, \"type\": 2, \"collect_id\": 4}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        row(main.findViewById(R.id.rcv_msg), 0).performClick();
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("陈一鸣谈创作", text(detail, R.id.tv_video_title));
        assertEquals("2026-12-04", text(detail, R.id.tv_time));
        assertEquals("13", text(detail, R.id.tv_like_num));
        assertEquals("评论 (0)", text(detail, R.id.tv_comment_num));
        assertTrue(detail.findViewById(R.id.iv_collect).isSelected());
        WebView body = detail.findViewById(R.id.webview);
        // The body reaches the WebView through loadDataWithBaseURL, so the test looks inside the
        // data of the last such call.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<p>陈一鸣谈创作。</p>"));
        assertEquals(Arrays.asList("陈一鸣"), texts(detail.findViewById(R.id.rcy_star), R.id.tv_txt));
        RecyclerView related = detail.findViewById(R.id.rcy_recommended);
        assertEquals(Arrays.asList("林晓新歌《晴空》上线", "星河乐队巡演开启"), texts(related, R.id.tv_title));

        ((MyJavascriptInterface) shadowOf(body).getJavascriptInterface("app")).openImage("https://img.example/article4.jpg");
        settle();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // The preview's ViewPager is the first child of the dialog's content view, and it holds
        // one page for the one image passed in.
        ViewPager images = (ViewPager) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, images.getAdapter().getCount());
        preview.dismiss();

        row(related, 0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The first related article is opened by id "1", passed as a string under "INTENT_KEY".
        assertEquals("1", next.getStringExtra("INTENT_KEY"));
        row(detail.findViewById(R.id.rcy_star), 0).performClick();
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(StarProfileActivity.class.getName(), next.getComponent().getClassName());
        // A star row opens that star's profile with the star's id, here "3".
        assertEquals("3", next.getStringExtra("INTENT_KEY"));
    }

    @Test
    public void articleCommentsListAndPostWithTheCountUp() {
        signIn();
        MsgDetailActivity detail = open(MsgDetailActivity.class, "1");
        RecyclerView comments = detail.findViewById(R.id.rcy_comment);
        // Article 1 starts with a single comment, so the counter reads 1.
        assertEquals(Arrays.asList("好听！"), texts(comments, R.id.tv_content));
        assertEquals("评论 (1)", text(detail, R.id.tv_comment_num));

        // An empty comment is refused with a toast before any request, which the later server
        // count of two confirms.
        post(detail, "");
        assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());
        post(detail, "期待巡演");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("评论 (2)", text(detail, R.id.tv_comment_num));
        // A successful post clears the input, and the new comment is listed first, under the
        // signed-in user's nickname.
        assertEquals("", text(detail, R.id.et_comment));
        assertEquals(Arrays.asList("期待巡演", "好听！"), texts(comments, R.id.tv_content));
        assertEquals("小鱼", texts(comments, R.id.tv_name).get(0));
        JsonObject stored = server.list("comments").get(1).getAsJsonObject();
        assertEquals("期待巡演", stored.get("content").getAsString());
        assertEquals(1, stored.get("target_id").getAsInt());
        // The server credits user 1 for commenting, leaving the score at "102".
        assertEquals("102", user(1).get("score").getAsString());

        // Clearing the token on the server makes the next post fail as signed out. The app then
        // shows its login dialog, and nothing is stored.
        user(1).addProperty("user_token", "");
        post(detail, "游客评论");
        assertTrue(detail.loginDialog.isShowing());
        assertEquals(2, server.list("comments").size());
    }

    @Test
    public void videoCommentsListAndPost() {
        signIn();
        otherUsersComment(2, 1);
        VideoDetaiActivity video = open(VideoDetaiActivity.class, "1");
        RecyclerView comments = video.findViewById(R.id.rcy_comment);
        assertEquals(Arrays.asList("刷广告"), texts(comments, R.id.tv_content));
        assertEquals(Arrays.asList("阿星"), texts(comments, R.id.tv_name));
        assertEquals("《晴空》MV", text(video, R.id.tv_video_title));

        // Takes the count from "评论 (n)" by stripping every non-digit, so the check holds whatever
        // count the example video has.
        int before = Integer.parseInt(text(video, R.id.tv_comment_num).replaceAll("\\D", ""));
        post(video, "好看");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("评论 (" + (before + 1) + ")", text(video, R.id.tv_comment_num));
        assertEquals(Arrays.asList("好看", "刷广告"), texts(comments, R.id.tv_content));
        // Index 2 is the new post, after the example comment and the one from otherUsersComment.
        // It is stored with type 2, the video type.
        assertEquals(2, server.list("comments").get(2).getAsJsonObject().get("type").getAsInt());
    }

    @Test
    public void commentsPostAndEmptyReportsAreRefusedWhenTheScreenFailedToLoad() {
        signIn();
        // The first load fails offline, yet posting works once the phone is back online. Both
        // comments show afterwards, so the list is loaded again after a post.
        MsgDetailActivity detail = offline(() -> open(MsgDetailActivity.class, "1"));
        post(detail, "期待巡演");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("期待巡演", "好听！"), texts(detail.findViewById(R.id.rcy_comment), R.id.tv_content));
        post(offline(() -> open(VideoDetaiActivity.class, "1")), "好看");
        // Three comments: the example one plus the two posted from screens whose first load
        // failed.
        assertEquals(3, server.list("comments").size());

        // Opened offline, the report screen has no types loaded. Submitting is still refused with
        // a toast, and the screen stays open.
        ReportActivity report = offline(() -> Robolectric.buildActivity(ReportActivity.class).setup().get());
        report.findViewById(R.id.rtv_summit).performClick();
        settle();
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
    }

    @Test
    public void onlyTheAuthorDeletesAComment() {
        signIn();
        otherUsersComment(1, 1);
        MsgDetailActivity detail = open(MsgDetailActivity.class, "1");
        RecyclerView comments = detail.findViewById(R.id.rcy_comment);
        // Row 0 is user 2's comment, which offers "举报", and row 1 is the user's own, which offers
        // "删除". The same view switches its action by author.
        assertEquals(Arrays.asList("举报", "删除"), texts(comments, R.id.tv_report));

        // Deleting asks for confirmation first; nothing is sent until confirm_action is clicked.
        row(comments, 1).findViewById(R.id.tv_report).performClick();
        settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_action).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("刷广告"), texts(comments, R.id.tv_content));
        assertEquals(1, server.list("comments").size());

        // The UI offers no delete on another user's comment, so the adapter's delete is called
        // directly. The refusal toast and the unchanged server count show that the attempt is
        // turned down.
        VideoCommentAdapter adapter = (VideoCommentAdapter) comments.getAdapter();
        ApiVideoComment others = adapter.getItem(0);
        adapter.delete(others);
        settle();
        assertEquals("只能删除自己的评论", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.list("comments").size());

        // Seeds an own comment on video 1, id 3 with type 2, so the video screen can delete it.
        server.list("comments").add(JsonParser.parseString("{\"id\": 3, \"type\": 2, \"target_id\": 1, \"user_id\": 1, \"content\": \"好看\"}"));
        VideoDetaiActivity video = open(VideoDetaiActivity.class, "1");
        RecyclerView videoComments = video.findViewById(R.id.rcy_comment);
        row(videoComments, 0).findViewById(R.id.tv_report).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_action).performClick();
        settle();
        assertEquals(0, videoComments.getAdapter().getItemCount());
        // Only user 2's article comment is left after the video comment is deleted.
        assertEquals(1, server.list("comments").size());
    }

    @Test
    public void reportingACommentStoresTheReport() {
        signIn();
        otherUsersComment(1, 1);
        MsgDetailActivity detail = open(MsgDetailActivity.class, "1");
        // Reporting opens ReportActivity instead of a dialog; the tapped comment reaches it
        // through the intent.
        row(detail.findViewById(R.id.rcy_comment), 0).findViewById(R.id.tv_report).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        settle();
        RecyclerView types = report.findViewById(R.id.rcy_type);
        assertEquals(Arrays.asList("色情低俗", "广告营销", "人身攻击", "违法犯罪", "不实信息", "其他"), texts(types, R.id.tv_type));
        // The second type in the list is stored as report_type 2, so the type is stored 1-based.
        row(types, 1).performClick();
        settle();
        ((EditText) report.findViewById(R.id.et_note)).setText("一直发广告");
        report.findViewById(R.id.rtv_summit).performClick();
        settle();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
        JsonObject stored = server.list("reports").get(0).getAsJsonObject();
        // The stored report names the comment (2), its article (1), type 1 for an article comment
        // and the note as remark. create_time is compared apart from the rest.
        assertEquals(JsonParser.parseString("{\"id\": 1, \"user_id\": 1, \"report_type\": 2, \"be_report_article_id\": 1, "
                + "\"be_report_comment_id\": 2, \"type\": 1, \"remark\": \"一直发广告\"}"), withoutTime(stored));
        // The timestamp differs on each run, so the test only checks that it was filled in.
        assertFalse(stored.get("create_time").getAsString().isEmpty());
    }

    /**
     * Works on a deep copy so the report kept in the server's list is left as it was.
     */
    private static JsonObject withoutTime(JsonObject report) {
        JsonObject copy = report.deepCopy();
        copy.remove("create_time");
        return copy;
    }
}
