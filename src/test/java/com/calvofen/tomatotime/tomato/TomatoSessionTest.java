/*
 * Drives TomatoTimeActivity and TomatoGuideActivity through Robolectric. Each session is started
 * by building the activity with a fruit extra. A CountDownDriver hands the intents the activity
 * sent to CountDownService, and idling the main looper for a span moves the countdown by that
 * much. The driver is an instance field, and JUnit builds a new instance for each test, so every
 * test gets a fresh service controller and start id count. TestDb.reset runs before each test, so
 * database row counts start from an empty database.
 */
package com.calvofen.tomatotime.tomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.TestDb;
import com.calvofen.tomatotime.activity.TomatoGuideActivity;
import com.calvofen.tomatotime.activity.TomatoTimeActivity;
import com.calvofen.tomatotime.db.entity.FocusTimeEntity;
import com.calvofen.tomatotime.manager.TomatoTaskStatsManager;
import com.calvofen.tomatotime.model.FocusNoiseMode;
import com.calvofen.tomatotime.model.FruitModel;
import com.calvofen.tomatotime.service.CountDownService;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** A focus session on TomatoTimeActivity, its countdown run by CountDownService. */
@RunWith(RobolectricTestRunner.class)
public class TomatoSessionTest {

    /**
     * Keeps one CountDownService controller across the test's deliver calls, so later pause,
     * resume and cancel intents reach the service that the first start created.
     */
    private final CountDownDriver service = new CountDownDriver();

    /**
     * Builds the fruit from JSON with Gson, as a parsed model. For example, fruit(1, 10) is the
     * fruit of id 1 lasting 10 minutes, which the screen shows as a 10:00 countdown.
     */
    static FruitModel fruit(long id, int minute) {
        return new Gson().fromJson("{\"id\":" + id + ",\"name\":\"番茄\",\"minute\":" + minute + "}", FruitModel.class);
    }

    @Before
    public void setUp() {
        TestDb.reset();
    }

    @Test
    public void giveUpStoresTheWholeMinutesAndStopsTheService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TomatoTimeActivity.class)
                .putExtra("fruitModel", fruit(1, 10));
        ActivityController<TomatoTimeActivity> screen = Robolectric.buildActivity(TomatoTimeActivity.class, intent).setup();
        TomatoTimeActivity activity = screen.get();
        // The first delivery creates and starts the service; a foreground notification proves it
        // went to the foreground.
        assertNotNull(shadowOf(service.deliver()).getLastForegroundNotification());

        // 150 of the 600 seconds run, leaving 450 s, shown as 07:30.
        CountDownDriver.idle(Duration.ofSeconds(150));
        TextView time = activity.findViewById(R.id.tv_count_down_date);
        assertEquals("07:30", time.getText().toString());

        // leaving the screen pauses, coming back resumes
        screen.pause().stop();
        // Hands over whatever the stop sent to the service before the minute is idled, so the
        // unchanged 07:30 reflects the service's state after that intent.
        service.deliver();
        CountDownDriver.idle(Duration.ofMinutes(1));
        assertEquals("07:30", time.getText().toString());
        screen.start().resume();
        service.deliver();
        // 30 seconds after resuming gives 450 − 30 = 420 s, shown as 07:00.
        CountDownDriver.idle(Duration.ofSeconds(30));
        assertEquals("07:00", time.getText().toString());

        activity.findViewById(R.id.btn_cancel).performClick();
        service.deliver();
        // Idling for zero runs only the tasks already due, enough for the give-up dialog to be
        // added under its tag.
        CountDownDriver.idle(Duration.ZERO);
        DialogFragment giveUp = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DeathDialogFragment");
        giveUp.getDialog().findViewById(R.id.tv_give_up).performClick();
        CountDownDriver.idle(Duration.ZERO);

        List<FocusTimeEntity> rows = TomatoTaskStatsManager.getInstance().getFocusTimeDao().loadAll();
        assertEquals(1, rows.size());
        // The stored time is the whole minutes spent, not the planned 10: 600 − 420 = 180 s, which
        // is 3 minutes.
        assertEquals(3, rows.get(0).getFocusTime());
        // Robolectric's shadow application records stopService calls, so the next stopped intent
        // shows that giving up stopped CountDownService.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(CountDownService.class.getName(), stopped.getComponent().getClassName());

        // Looked up again after the give-up click: the dialog under this tag now shows the result
        // title, and its ok button finishes the activity.
        DialogFragment death = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DeathDialogFragment");
        TextView title = death.getDialog().findViewById(R.id.tv_title);
        assertEquals("很遗憾，你的番茄被暴风雨摧毁了", title.getText().toString());
        death.getDialog().findViewById(R.id.ok).performClick();
        CountDownDriver.idle(Duration.ZERO); // lets ButterKnife take clicks again
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theClockFillsItsFrameAndBothFacesFitOnAPortraitScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TomatoTimeActivity.class)
                .putExtra("fruitModel", fruit(1, 10));
        TomatoTimeActivity activity = Robolectric.buildActivity(TomatoTimeActivity.class, intent).setup().get();
        View frame = activity.findViewById(R.id.rl_click_view);
        // The test makes the frame visible so it takes part in layout; the 100 ms idle lets a
        // layout pass run before the sizes are compared.
        frame.setVisibility(View.VISIBLE);
        CountDownDriver.idle(Duration.ofMillis(100));
        View clock = activity.findViewById(R.id.clock_view);
        // Comparing "WxH" strings puts both sizes into one failure message.
        assertEquals(frame.getWidth() + "x" + frame.getHeight(), clock.getWidth() + "x" + clock.getHeight());
        // The seconds text must end within the clock's width, so it is not cut off on the right.
        assertTrue(clock.findViewById(R.id.sec_sec_text_view).getRight() <= clock.getWidth());
    }

    @Test
    public void longPressOnTheSoundIconListsTheFocusNoises() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TomatoTimeActivity.class)
                .putExtra("fruitModel", fruit(1, 10));
        TomatoTimeActivity activity = Robolectric.buildActivity(TomatoTimeActivity.class, intent).setup().get();
        // A long press, not a tap, opens the noise list, and the click tip is hidden at the same
        // time.
        activity.findViewById(R.id.iv_sound_toggle).performLongClick();
        CountDownDriver.idle(Duration.ZERO);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_click_tip).getVisibility());
        // The noise list is found under the DeathDialogFragment tag; it holds six noises, and the
        // first is the rain sound.
        DialogFragment noise = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DeathDialogFragment");
        GridView grid = noise.getDialog().findViewById(R.id.mGridView);
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals("雨声", ((FocusNoiseMode) grid.getAdapter().getItem(0)).getName());
    }

    @Test
    public void firstSessionGoesThroughTheGuideThenStarts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TomatoGuideActivity.class)
                .putExtra("fruitModel", fruit(1, 10));
        TomatoGuideActivity guide = Robolectric.buildActivity(TomatoGuideActivity.class, intent).setup().get();
        // Runs the tasks the guide posted during setup before the first click.
        CountDownDriver.idle(Duration.ZERO);
        // Two taps walk through the guide: first the start text, then the present layout. After
        // them the guide starts TomatoTimeActivity and finishes itself.
        guide.findViewById(R.id.start_focus_tv).performClick();
        guide.findViewById(R.id.present_layout).performClick();
        Intent started = shadowOf(guide).getNextStartedActivity();
        assertEquals(TomatoTimeActivity.class.getName(), started.getComponent().getClassName());
        // The fruit travels in the intent as a Serializable and keeps its 10 minutes.
        assertEquals(10, ((FruitModel) started.getSerializableExtra("fruitModel")).getMinute());
        assertTrue(guide.isFinishing());
    }
}
