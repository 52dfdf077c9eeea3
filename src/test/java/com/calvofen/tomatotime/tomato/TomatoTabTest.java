/*
 * Tests TomatoFragment inside HomeActivity against a StubServer that is started before each test
 * and stopped after it; SPUtil is cleared first so earlier preferences don't carry over.
 * CountDownDriver.tab sets the preferences and waits until the fruit pager fills. Tests then
 * click, idle the main looper and poll with TestServer.idleUntil until the server's replies reach
 * the views. Sessions run through CountDownDriver.focus. Their results are checked on screen and
 * in the stub server's user, farm and tomato report records.
 */
package com.calvofen.tomatotime.tomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.TestServer;
import com.calvofen.tomatotime.event.PrizeStatusEvent;
import com.calvofen.tomatotime.fragment.TomatoFragment;
import com.calvofen.tomatotime.model.FocusUserRuns;
import com.calvofen.tomatotime.model.User;
import com.calvofen.tomatotime.utils.EventUtil;
import com.calvofen.tomatotime.utils.SPUtil;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.FarmEndpoints;
import server.StubServer;
import server.TomatoEndpoints;

/** The tomato tab against the server: fruits and people, a finished session's report, the study-room invitation. */
@RunWith(RobolectricTestRunner.class)
public class TomatoTabTest {

    /**
     * Read back to see what the app reported: a user's focus minutes, farm fruits and tomato
     * reports.
     */
    private StubServer server;
    /**
     * PrizeStatusEvent types received while this test is registered on the event bus, added by
     * onPrizeStatus.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onPrizeStatus(PrizeStatusEvent event) {
        events.add(event.type);
    }

    @Before
    public void setUp() {
        SPUtil.clear();
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Reads a TextView's text by view id; a view of another type throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsTheFruitsAndThePeopleFocusing() {
        View tab = CountDownDriver.tab(-1).getView();
        // no fruit chosen before: the fourth page, the apple of 30 minutes with its tags
        assertEquals("30:00", text(tab, R.id.time));
        RecyclerView tags = tab.findViewById(R.id.rv_text);
        assertEquals(2, tags.getAdapter().getItemCount());
        // The next arrow moves one page, to the 45-minute fruit.
        tab.findViewById(R.id.iv_next).performClick();
        assertEquals("45:00", text(tab, R.id.time));

        // Server replies arrive through the looper, so the text is polled until the count of
        // people focusing today reads 3.
        assertTrue(TestServer.idleUntil(() -> "今日3人在专注".equals(text(tab, R.id.tv_user_count))));
        // This wait's result is not asserted; the equality check below reports any mismatch.
        TestServer.idleUntil(() -> !text(tab, R.id.tv_user_focus_time).isEmpty());
        assertEquals("林小雨 已专注75分钟", text(tab, R.id.tv_user_focus_time));
        // One avatar for each of the three people.
        assertEquals(3, ((android.view.ViewGroup) tab.findViewById(R.id.hlv_content)).getChildCount());
    }

    @Test
    public void aReloadWithFewerPeopleRestartsTheAvatarRotation() {
        TomatoFragment tab = CountDownDriver.tab(-1);
        View root = tab.getView();
        assertTrue(TestServer.idleUntil(() -> "今日3人在专注".equals(text(root, R.id.tv_user_count))));
        tab.showFocusUserRuns(people(7)); // two groups of avatars
        CountDownDriver.idle(Duration.ofMillis(100)); // the first shows, the second is next
        tab.showFocusUserRuns(people(2)); // one group
        // After 16 s the text shows user 0, the first of the two. The rotation restarted with the
        // new list rather than moving on to a second group that no longer exists.
        CountDownDriver.idle(Duration.ofSeconds(16));
        assertEquals("用户0 已专注1分钟", text(root, R.id.tv_user_focus_time));
    }

    /**
     * Builds count runs, each with the name prefix plus its index and 1 focus minute; people(7)
     * gives seven runs.
     */
    private static FocusUserRuns people(int count) {
        List<FocusUserRuns.AppFocusUserRunsBean> runs = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            FocusUserRuns.AppFocusUserRunsBean run = new FocusUserRuns.AppFocusUserRunsBean();
            run.setUserName("用户" + i);
            run.setFocusMinute(1);
            runs.add(run);
        }
        FocusUserRuns model = new FocusUserRuns();
        model.setAppFocusUserRuns(runs);
        return model;
    }

    @Test
    public void finishedSessionIsReportedAndTheSeedDialogShows() {
        // Logs a user in on the stub server, so the session is reported under that user's open id.
        User user = TestServer.login(RuntimeEnvironment.getApplication());
        TomatoFragment tab = CountDownDriver.tab(6);
        View root = tab.getView();
        assertEquals("10:00", text(root, R.id.time));
        RecyclerView tags = root.findViewById(R.id.rv_text);
        // A zero idle lets the tag list lay out its children before the second one is tapped.
        CountDownDriver.idle(Duration.ZERO);
        tags.getChildAt(1).performClick();
        // The tapped tag becomes the focus label.
        assertEquals("阅读", text(root, R.id.tv_focus));

        // Idling 10 minutes lets the 10-minute fruit's countdown run out, after which the session
        // screen is finishing.
        assertTrue(CountDownDriver.focus(tab, Duration.ofMinutes(10)).isFinishing());

        // The seed dialog is polled for rather than checked at once, since it comes only after
        // server work driven by the looper.
        assertTrue(TestServer.idleUntil(() -> tab.getFragmentManager().findFragmentByTag("UnlockDialogFragment") != null));
        DialogFragment unlock = (DialogFragment) tab.getFragmentManager().findFragmentByTag("UnlockDialogFragment");
        assertEquals("恭喜获得葡萄的种子", text(unlock.getDialog().getWindow().getDecorView(), R.id.tv_title));
        // The server credits the user with the full 10 minutes.
        assertEquals(10, server.users().byOpenId(user.getOpenId()).focusMinutes);
        // The report sets the entry at index 5 of the user's farm fruits to 1.
        assertEquals(1, FarmEndpoints.farm(server, server.users().byOpenId(user.getOpenId())).fruits[5]);
    }

    @Test
    public void aTagTappedOnOneFruitIsNotReportedWithTheNextFruit() {
        User user = TestServer.login(RuntimeEnvironment.getApplication());
        TomatoFragment tab = CountDownDriver.tab(6);
        View root = tab.getView();
        CountDownDriver.idle(Duration.ZERO);
        ((RecyclerView) root.findViewById(R.id.rv_text)).getChildAt(1).performClick();
        root.findViewById(R.id.iv_next).performClick();
        CountDownDriver.idle(Duration.ZERO); // lets ButterKnife take clicks again
        assertEquals("20:00", text(root, R.id.time));

        CountDownDriver.focus(tab, Duration.ofMinutes(20));

        // Polled until the stub server holds a report for this user.
        assertTrue(TestServer.idleUntil(() -> !TomatoEndpoints.of(server).reports(user.getOpenId()).isEmpty()));
        // labelId 0 shows the report carries no tag, so the tag tapped on the previous fruit was
        // dropped when the fruit changed.
        assertEquals(0, TomatoEndpoints.of(server).reports(user.getOpenId()).get(0).get("labelId"));
    }

    @Test
    public void invitationToAFullTableToastsTheServersWordsAndAnotherJoins() {
        TestServer.login(RuntimeEnvironment.getApplication());
        EventUtil.register(this);
        View root = CountDownDriver.tab(-1).getView();
        View bottle = root.findViewById(R.id.iv_bottle);
        // The bottle shows only after the server's data arrives, and the count beside it then
        // reads 2.
        assertTrue(TestServer.idleUntil(() -> bottle.getVisibility() == View.VISIBLE));
        assertEquals("2", text(root, R.id.tv_num));

        bottle.performClick();
        CountDownDriver.idle(Duration.ZERO);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_sr_tip_multi);
        // The second row's table is full, and the server's message is shown as a toast.
        rows.getChildAt(1).findViewById(R.id.cv_confirm).performClick();
        assertTrue(TestServer.idleUntil(() -> "这张自习桌已经坐满了".equals(ShadowToast.getTextOfLatestToast())));

        // One second of idling lets ButterKnife take clicks again before the bottle is tapped a
        // second time.
        CountDownDriver.idle(Duration.ofSeconds(1));
        bottle.performClick();
        CountDownDriver.idle(Duration.ZERO);
        rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_sr_tip_multi);
        // Choosing the first row leads to a dialog holding tv_study_room_join_failed_confirm;
        // clicking its confirm view posts the jump-to-study event.
        rows.getChildAt(0).findViewById(R.id.cv_confirm).performClick();
        assertTrue(TestServer.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_study_room_join_failed_confirm) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_dialog_sr_tip_confirm).performClick();
        // 50 ms lets the posted event reach the subscriber before it is unregistered.
        CountDownDriver.idle(Duration.ofMillis(50));
        EventUtil.unregister(this);
        assertTrue(events.contains(PrizeStatusEvent.TYPE_JUMP_STUDY));
    }
}
