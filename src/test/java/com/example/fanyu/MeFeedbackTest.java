/*
 * Robolectric tests that reach the feedback screen from settings, submit feedback with a type, two
 * gallery pictures, a note and a contact, check the record stored by the test server, then open
 * the feedback record list and page through it. openFeedback signs in and follows the settings
 * row's click; open checks and builds whatever screen a caller started, from that same intent.
 * picture writes real PNG files, so the picker result points at files that exist. The server's
 * "feedbacks" list starts with one preset entry, so the tests index their own records from 1.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fanyu.activitys.SetActivity;
import com.example.fanyu.activitys.user.FeedbackActivity;
import com.example.fanyu.activitys.user.FeedbackRecordActivity;
import com.example.fanyu.base.App;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 71 and 72: sending feedback with pictures, and my past feedback page by page. */
public class MeFeedbackTest extends AppTest {

    /**
     * Signs in before the settings screen is built, then follows the click on its feedback row to
     * the screen it started.
     */
    private FeedbackActivity openFeedback() {
        signIn();
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        settings.findViewById(R.id.rl_feedback).performClick();
        return open(settings, FeedbackActivity.class);
    }

    /**
     * Takes the caller's next started intent, so each call consumes one start. It asserts the
     * target class, then builds the screen from that very intent so its extras reach it, and
     * settles before the caller reads any view.
     */
    private static <T extends Activity> T open(Activity caller, Class<T> screen) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return opened;
    }

    /** A picture file of the phone's gallery. */
    private static LocalMedia picture(String name) throws IOException {
        // Writes a 40 by 30 ARGB bitmap as PNG into the app's files directory, giving the picker
        // result a real file; PNG is lossless, so the quality of 100 is ignored.
        File file = new File(App.getApp().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        // Path and real path are both set to the same file, so the screen finds it whichever one
        // it reads.
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        return media;
    }

    @Test
    public void feedbackIsSentWithItsTypeAndPictures() throws IOException {
        FeedbackActivity feedback = openFeedback();
        RecyclerView types = feedback.findViewById(R.id.rcy_type);
        // Three types are listed; clicking row 1 selects the second one, which the stored record
        // later holds as type 2.
        assertEquals(3, types.getAdapter().getItemCount());
        row(types, 1).performClick();
        settle();

        RecyclerView images = feedback.findViewById(R.id.rcy_img);
        // The picture in row 0 starts the picker; its intent is then answered with a result that
        // PictureSelector.putIntentResult builds from the two picked files.
        row(images, 0).findViewById(R.id.iv_pic).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(picture("a.png"));
        picked.add(picture("b.png"));
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        settle();
        // Picking two pictures leaves three cells, so the grid holds one cell besides the two
        // pictures.
        assertEquals(3, images.getAdapter().getItemCount());
        // A picked picture shows the placeholder until it is loaded.
        assertNotNull(((ImageView) row(images, 0).findViewById(R.id.iv_pic)).getDrawable());

        ((EditText) feedback.findViewById(R.id.et_note)).setText("视频加载慢");
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000001");
        // Submitting shows the success toast and finishes the screen; the new record sits at index
        // 1 because the preset entry holds index 0.
        feedback.findViewById(R.id.rtv_summit).performClick();
        settle();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        JsonObject sent = server.list("feedbacks").get(1).getAsJsonObject();
        assertEquals(2, sent.get("type").getAsInt());
        assertEquals("视频加载慢", sent.get("body").getAsString());
        assertEquals("13800000001", sent.get("contact").getAsString());
        // thumb holds one entry for each picked picture, so it has two.
        assertEquals(2, sent.getAsJsonArray("thumb").size());

        // The header link opens the record list even though the feedback screen is already
        // finishing.
        feedback.findViewById(R.id.tv_right).performClick();
        FeedbackRecordActivity records = open(feedback, FeedbackRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rcy_record);
        // The new feedback heads the list with its reply block gone; the preset entry at row 1
        // shows its reply text.
        View mine = row(list, 0);
        assertEquals("视频加载慢", ((TextView) mine.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("反馈类型：问题反馈", ((TextView) mine.findViewById(R.id.tv_type)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_reply).getVisibility());
        View older = row(list, 1);
        assertEquals("已优化，感谢反馈", ((TextView) older.findViewById(R.id.tv_reply)).getText().toString());
        assertEquals(View.VISIBLE, older.findViewById(R.id.ll_reply).getVisibility());
    }

    @Test
    public void feedbackNeedsContentContactAndAType() {
        // Puts an empty list under feedback_types, so no type can be chosen and the third check is
        // reached.
        server.data.add("feedback_types", new JsonArray());
        FeedbackActivity feedback = openFeedback();
        // The checks run in a fixed order: content, then contact, then type. Each later click
        // fills only the field just reported, so every toast also proves that the checks before it
        // passed.
        feedback.findViewById(R.id.rtv_summit).performClick();
        settle();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_note)).setText("建议增加夜间模式");
        feedback.findViewById(R.id.rtv_summit).performClick();
        settle();
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000001");
        feedback.findViewById(R.id.rtv_summit).performClick();
        settle();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        // None of the three attempts stored anything; only the preset entry remains.
        assertEquals(1, server.list("feedbacks").size());
    }

    @Test
    public void pastFeedbackLoadsPageByPage() {
        // Eleven copies of the preset entry, with ids 2 to 12, make twelve records: more than one
        // page of ten.
        for (int i = 2; i <= 12; i++) {
            JsonObject older = server.list("feedbacks").get(0).getAsJsonObject().deepCopy();
            older.addProperty("id", i);
            older.addProperty("body", "反馈" + i);
            server.list("feedbacks").add(older);
        }
        FeedbackActivity feedback = openFeedback();
        feedback.findViewById(R.id.tv_right).performClick();
        FeedbackRecordActivity records = open(feedback, FeedbackRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rcy_record);
        // The first page holds ten records, with id 12 first, so the highest id leads.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("反馈12", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());

        SmartRefreshLayout refresh = records.findViewById(R.id.refresh_layout);
        // Loading more adds the last two records, 10 + 2 = 12, and the preset entry's own body
        // ends the list at row 11.
        refresh.autoLoadMore();
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("视频偶尔卡顿", ((TextView) row(list, 11).findViewById(R.id.tv_content)).getText().toString());
        // A further load finds nothing new; the count stays 12, with no duplicates.
        refresh.autoLoadMore();
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
