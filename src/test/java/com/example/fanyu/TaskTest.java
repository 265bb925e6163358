/*
 * Checks the reward-video task end to end. In MyStarActivity, the third task row's 去观看 button
 * starts AdRewardVideoActivity. Built from that intent, the activity is expected to finish on its
 * own, raise user 1's score to 105 and set the count of task_done entry 2 to 1.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fanyu.activitys.user.MyStarActivity;
import com.example.fanyu.ttad.AdRewardVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The star tasks: watching a reward video (job 62). */
public class TaskTest extends AppTest {

    @Test
    public void watchingTheRewardVideoCompletesTheTask() {
        signIn();
        MyStarActivity stars = Robolectric.buildActivity(MyStarActivity.class).setup().get();
        settle();
        RecyclerView tasks = stars.findViewById(R.id.rcy_main);
        TextView watch = row(tasks, 2).findViewById(R.id.tv_recharge);
        assertEquals("去观看", watch.getText().toString());
        watch.performClick();
        Intent intent = shadowOf(stars).getNextStartedActivity();
        assertEquals(AdRewardVideoActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric does not open started activities, so the video screen is built from the
        // captured intent.
        AdRewardVideoActivity video = Robolectric.buildActivity(AdRewardVideoActivity.class, intent).setup().get();
        settle();
        assertTrue(video.isFinishing());
        assertEquals("105", user(1).get("score").getAsString());
        assertEquals(1, server.list("task_done").get(2).getAsJsonObject().get("count").getAsInt());
    }
}
