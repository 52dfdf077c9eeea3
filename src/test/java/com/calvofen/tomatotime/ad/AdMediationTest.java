package com.calvofen.tomatotime.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.calvofen.tomatotime.pk.RewardVideoCallback;
import com.calvofen.tomatotime.pk.RewardVideoLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Each ad path through the app's own mediation (com.calledex.openad) and the SDK stand-ins, with
 * the strategies from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdMediationTest {

    private Activity activity;
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        AdInitializer.initAds(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private RewardVideoCallback recorder() {
        return new RewardVideoCallback() {
            @Override
            public void onRewarded(boolean reward) {
                events.add("rewarded");
            }

            @Override
            public void onRewardFailed() {
                events.add("failed");
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        };
    }

    @Test
    public void sceneWithoutStrategyReachesTheErrorPath() throws Exception {
        RewardVideoLoader.loadRewardVideo(activity, "no_such_scene", recorder());
        idleUntil(() -> !events.isEmpty());
        assertEquals(Collections.singletonList("failed"), events);
    }
}
