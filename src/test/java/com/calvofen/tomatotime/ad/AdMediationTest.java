package com.calvofen.tomatotime.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.calledex.openad.listener.splash.SplashAdListener;
import com.calledex.openad.manager.SplashAdManager;
import com.calledex.openad.para.AdContext;
import com.calledex.openad.util.EventReporter;
import com.calvofen.tomatotime.TestServer;
import com.calvofen.tomatotime.pk.RewardVideoCallback;
import com.calvofen.tomatotime.pk.RewardVideoLoader;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each ad path through the app's own mediation (com.calledex.openad) and the SDK stand-ins, with
 * the scenes' strategies from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdMediationTest {

    private Activity activity;
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Before
    public void setUp() {
        AdInitializer.initAds(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventReporter.setAdListener(null);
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
    public void splashShowsInItsContainerAndEndsWhenItsTimeIsOver() {
        FrameLayout container = new FrameLayout(activity);
        AdContext.Builder builder = new AdContext.Builder();
        builder.setActivity(activity);
        builder.setContainer(container);
        builder.setSize(new int[]{1080, 1920});
        builder.setSlotId("peak_splash");
        SplashAdManager manager = new SplashAdManager(builder.build());
        manager.setListener(new SplashAdListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdTimeOver() {
                events.add("end");
            }
        });
        manager.load();
        TestServer.idleUntil(() -> events.contains("end"));
        assertEquals(Arrays.asList("show", "end"), events);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void rewardVideoRewardsBeforeItCloses() {
        RewardVideoLoader.loadRewardVideo(activity, "pk_rewardvideo", recorder());
        TestServer.idleUntil(() -> events.contains("close"));
        assertEquals(Arrays.asList("rewarded", "close"), events);
    }

    @Test
    public void sceneWithoutStrategyReachesTheErrorPath() {
        RewardVideoLoader.loadRewardVideo(activity, "no_such_scene", recorder());
        TestServer.idleUntil(() -> !events.isEmpty());
        assertEquals(Collections.singletonList("failed"), events);
    }

    @Test
    public void interstitialIsShownOnceLoadedAndReleased() {
        EventReporter.setAdListener((scene, strategy, event) -> events.add(scene + ":" + event));
        AdDisplayer displayer = new AdDisplayer();
        displayer.show(activity);
        TestServer.idleUntil(() -> events.contains("prize_interstitial:show"));
        displayer.release();
        assertTrue(events.toString(), events.containsAll(Arrays.asList(
                "prize_interstitial:request", "prize_interstitial:filled", "prize_interstitial:show")));
    }
}
