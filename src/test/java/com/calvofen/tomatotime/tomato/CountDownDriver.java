package com.calvofen.tomatotime.tomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.calvofen.tomatotime.HomeActivity;
import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.TestDb;
import com.calvofen.tomatotime.TestServer;
import com.calvofen.tomatotime.activity.TomatoTimeActivity;
import com.calvofen.tomatotime.fragment.TomatoFragment;
import com.calvofen.tomatotime.service.CountDownService;
import com.calvofen.tomatotime.utils.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

/**
 * Hands the intents the app sent to CountDownService to one service, as the system would; opens
 * the tomato tab and runs a focus session from it as a user does.
 */
public final class CountDownDriver {
    /**
     * Built from the first intent and then kept, so every later intent reaches the same service
     * instance, as the system keeps one running service.
     */
    private ServiceController<CountDownService> service;
    private int startId;

    /**
     * Drains every start intent queued since the last call, in order. Call it after each step that
     * may send one, or the service never gets those commands.
     */
    CountDownService deliver() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(CountDownService.class, intent).create();
            }
            // Start ids count up from 1 for each driver, so every command gets a new, rising id.
            service.withIntent(intent).startCommand(0, ++startId);
        }
        return service.get();
    }

    static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** HomeActivity's tomato tab on the fruit of that id (-1: none chosen before), guides seen, once it shows the fruits. */
    public static TomatoFragment tab(long fruitId) {
        TestDb.reset();
        SPUtil.setValue("has_show_guide_complete", true);
        SPUtil.setValue("first_count_down", false);
        SPUtil.setValue("has_show_absorbed_guide_complete", true);
        SPUtil.setValue("last_version_code", 20508);
        SPUtil.setValue("last_fruit_id", fruitId);
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TomatoFragment tab = (TomatoFragment) home.getSupportFragmentManager().findFragmentByTag("TomatoFragment");
        ViewPager pager = tab.getView().findViewById(R.id.vp_storage_area);
        // The six fruit pages come from the test server. The assert fails if they have not loaded
        // before the wait gives up.
        assertTrue(TestServer.idleUntil(() -> pager.getAdapter().getCount() == 6));
        return tab;
    }

    /** Starts the tab's fruit with its start button and lets the countdown run out; the tab then reports the session. */
    public static TomatoTimeActivity focus(TomatoFragment tab, Duration length) {
        tab.getView().findViewById(R.id.btn_count).performClick();
        // This reads and removes the intent the button sent. The screen is then built from that
        // intent, since nothing launches it here.
        Intent started = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(TomatoTimeActivity.class.getName(), started.getComponent().getClassName());
        TomatoTimeActivity screen = Robolectric.buildActivity(TomatoTimeActivity.class, started).setup().get();
        // The service's start intents must be delivered before the clock runs, or no countdown
        // would tick during the idle below.
        new CountDownDriver().deliver();
        idle(length);
        return screen;
    }
}
