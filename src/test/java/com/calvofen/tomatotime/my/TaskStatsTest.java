/*
 * Robolectric test that logs in on the stub server, records three focus runs through MyEndpoints,
 * two for the user and one for another openId, then opens TaskStatsActivity and waits until its
 * list shows the user's two runs. Worked example: 25 + 45 = 70 minutes both today and in total,
 * the other user's 60-minute run is left out, and both runs fall on the same day, so the day count
 * is 1.
 */
package com.calvofen.tomatotime.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.TestServer;
import com.calvofen.tomatotime.activity.TaskStatsActivity;
import com.calvofen.tomatotime.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.MyEndpoints;
import server.StubServer;

/** 数据统计 shows what searchStatsData computes from the user's focus runs. */
@RunWith(RobolectricTestRunner.class)
public class TaskStatsTest {

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void statsShowTheUsersDaysMinutesAndRuns() {
        StubServer server = TestServer.start();
        User user = TestServer.login(RuntimeEnvironment.getApplication());
        // Arguments are the owner's openId, a value "1" or "2", the task name and its minutes.
        MyEndpoints.of(server).recordRun(user.getOpenId(), "1", "番茄", 25);
        MyEndpoints.of(server).recordRun(user.getOpenId(), "2", "苹果", 45);
        // Belongs to another openId, so it must appear in none of the numbers below.
        MyEndpoints.of(server).recordRun("oSeedChenMo", "1", "番茄", 60);

        TaskStatsActivity activity = Robolectric.buildActivity(TaskStatsActivity.class).setup().get();
        ListView runs = activity.findViewById(R.id.lv_runs);
        // Stats load asynchronously; the wait ends only when exactly the user's two runs are
        // listed.
        assertTrue(TestServer.idleUntil(() -> runs.getAdapter().getCount() == 2));

        assertEquals("累计专注1天", ((TextView) activity.findViewById(R.id.tv_focus_day)).getText().toString());
        assertEquals("今日专注70分钟", ((TextView) activity.findViewById(R.id.tv_today_minute)).getText().toString());
        assertEquals("累计专注70分钟", ((TextView) activity.findViewById(R.id.tv_total_minute)).getText().toString());
        // newest first
        TextView first = (TextView) runs.getAdapter().getView(0, null, runs);
        // The 45-minute run was recorded last, so it is the first row.
        assertTrue(first.getText().toString().endsWith("苹果 45分钟"));
    }
}
