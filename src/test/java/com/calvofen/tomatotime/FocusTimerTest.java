/*
 * Drives FocusTimer under Robolectric, moving the shadow system clock instead of waiting, to check
 * its state numbers, the remaining time across pause and resume, the default work length, and what
 * recordAndReset writes to the focus-time table.
 */
package com.calvofen.tomatotime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calvofen.tomatotime.db.entity.FocusTimeEntity;
import com.calvofen.tomatotime.manager.TomatoTaskStatsManager;
import com.calvofen.tomatotime.model.FruitModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FocusTimerTest {

    /**
     * One minute in milliseconds, the unit of getDuration and getRemainingMillis.
     */
    private static final long MIN = 60_000L;

    /**
     * JUnit builds a new test instance per method, so each test gets a fresh timer.
     */
    private final FocusTimer timer = new FocusTimer(RuntimeEnvironment.getApplication());

    /**
     * Parses JSON with id 7 and the given minute length, so the planned length comes from the
     * fruit.
     */
    static FruitModel fruit(int minute) {
        return new Gson().fromJson("{\"id\":7,\"name\":\"番茄\",\"minute\":" + minute + "}", FruitModel.class);
    }

    @Test
    public void startPauseResumeAbandonWithAFruit() {
        timer.setFruit(fruit(10));
        timer.tick();
        assertEquals(0, timer.getPhase());
        assertEquals(10, timer.getPlannedMinutes());
        assertEquals(10 * MIN, timer.getDuration());

        timer.start();
        // Three minutes of a ten-minute plan leave 7; the five paused minutes below take nothing,
        // and one resumed minute leaves 6.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3));
        assertEquals(1, timer.getState());
        assertEquals(7 * MIN, timer.getRemainingMillis());

        timer.pause();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        assertEquals(2, timer.getState());
        assertEquals(7 * MIN, timer.getRemainingMillis());

        timer.resume();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        assertEquals(6 * MIN, timer.getRemainingMillis());

        // Abandoning restores the full planned time.
        timer.abandon();
        assertEquals(3, timer.getState());
        assertEquals(10 * MIN, timer.getRemainingMillis());
    }

    @Test
    public void withoutAFruitTheWorkPhaseTakes25MinutesAndAnOverrunIsAbandoned() {
        timer.tick();
        assertEquals(0, timer.getPhase());
        assertEquals(25, timer.getPlannedMinutes());
        timer.start();
        // Running one minute past the 25-minute default and then ticking ends the session in state
        // 3, the same state abandon gives.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(26));
        timer.tick();
        assertEquals(3, timer.getState());
        assertEquals(25 * MIN, timer.getDuration());
    }

    @Test
    public void eachGiveUpStoresItsWholeMinutesAndACompletedSessionNone() {
        // The table is emptied first so the counts below see only these sessions.
        TestDb.reset();
        TomatoTaskStatsManager.init(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 2; i++) {
            timer.setFruit(fruit(10));
            timer.setDuration(10 * MIN);
            timer.start();
            // 150 seconds is 2.5 minutes, stored as 2 whole minutes for each give-up.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(150));
            timer.recordAndReset();
            assertEquals(0, timer.getState());
            assertNull(timer.getFruit());
        }
        timer.setFruit(fruit(10));
        // The completed flag is set directly, so this reset stores no row.
        timer.completed = true;
        timer.recordAndReset();

        List<FocusTimeEntity> rows = TomatoTaskStatsManager.getInstance().getFocusTimeDao().loadAll();
        assertEquals(2, rows.size());
        assertEquals(2, rows.get(1).getFocusTime());
        // Two give-ups of 2 minutes each total 4.
        assertEquals(4, TomatoTaskStatsManager.getInstance().getFocusTime(0));
    }
}
