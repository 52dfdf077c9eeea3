/*
 * Runs ad loads against the in-process StubServer, started once for the class, and checks the
 * callbacks each path produces. Before each test the ad SDK is initialized and a bare Activity is
 * built. Callbacks append short strings to events, which a test waits on through
 * TestServer.idleUntil and then compares with the expected list. Some tests drive managers or
 * loaders end to end; others call one adapter directly to check a single rule. After each test the
 * static EventReporter listener is cleared.
 */
package com.calvofen.tomatotime.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.calledex.openad.AdSdk;
import com.calledex.openad.bean.AdStrategy;
import com.calledex.openad.kuaishou.KuaishouRewardAdapter;
import com.calledex.openad.kuaishou.KuaishouSplashAdapter;
import com.calledex.openad.listener.base.FullScreenAdListener;
import com.calledex.openad.listener.splash.SplashAdListener;
import com.calledex.openad.manager.SplashAdManager;
import com.calledex.openad.para.AdContext;
import com.calledex.openad.platform.AppIds;
import com.calledex.openad.util.EventReporter;
import com.calvofen.tomatotime.TestServer;
import com.calvofen.tomatotime.pk.RewardVideoCallback;
import com.calvofen.tomatotime.pk.RewardVideoLoader;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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
    /**
     * Each test gets a new list because JUnit makes a new instance per test method;
     * synchronizedList makes the adds atomic with the size and contains checks in wait conditions.
     */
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
        // Runs before every test, so initMarksTheSdkInitialized only checks its effect.
        AdInitializer.initAds(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The listener set by the interstitial test writes into that test's list; clearing it
        // keeps later reports out of it.
        EventReporter.setAdListener(null);
    }

    private RewardVideoCallback recorder() {
        return recorder("");
    }

    /**
     * The prefix tells two loads apart: recorder("1 ") records "1 rewarded" and "1 close".
     */
    private RewardVideoCallback recorder(String name) {
        return new RewardVideoCallback() {
            @Override
            public void onRewarded(boolean reward) {
                events.add(name + "rewarded");
            }

            @Override
            public void onRewardFailed() {
                events.add(name + "failed");
            }

            @Override
            public void onClose() {
                events.add(name + "close");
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
        // The wait's result is ignored; if "end" never arrives, the exact list check below fails
        // instead.
        TestServer.idleUntil(() -> events.contains("end"));
        assertEquals(Arrays.asList("show", "end"), events);
        // The ad's view is the container's single child.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void rewardVideoRewardsBeforeItCloses() {
        RewardVideoLoader.loadRewardVideo(activity, "pk_rewardvideo", recorder());
        TestServer.idleUntil(() -> events.contains("close"));
        // Exact order: the reward must be reported before the close.
        assertEquals(Arrays.asList("rewarded", "close"), events);
    }

    @Test
    public void twoRewardVideosStartedAtOnceEachShowTheirOwnAd() {
        RewardVideoLoader.loadRewardVideo(activity, "pk_rewardvideo", recorder("1 "));
        RewardVideoLoader.loadRewardVideo(activity, "pk_rewardvideo", recorder("2 "));
        // Two callbacks for each of two loads makes four; order across loads is not checked
        // because they may interleave.
        assertTrue(TestServer.idleUntil(() -> events.size() == 4));
        assertTrue(events.toString(), events.containsAll(Arrays.asList("1 rewarded", "1 close", "2 rewarded", "2 close")));
    }

    @Test
    public void sceneWithoutStrategyReachesTheErrorPath() {
        RewardVideoLoader.loadRewardVideo(activity, "no_such_scene", recorder());
        TestServer.idleUntil(() -> !events.isEmpty());
        // Only a failure, with no close after it.
        assertEquals(Collections.singletonList("failed"), events);
    }

    @Test
    public void interstitialIsShownOnceLoadedAndReleased() {
        // Records scene and event, e.g. "prize_interstitial:show".
        EventReporter.setAdListener((scene, strategy, event) -> events.add(scene + ":" + event));
        AdDisplayer displayer = new AdDisplayer();
        displayer.show(activity);
        TestServer.idleUntil(() -> events.contains("prize_interstitial:show"));
        displayer.release();
        // Checks presence only, not order or count.
        assertTrue(events.toString(), events.containsAll(Arrays.asList(
                "prize_interstitial:request", "prize_interstitial:filled", "prize_interstitial:show")));
    }

    @Test
    public void initMarksTheSdkInitialized() {
        assertTrue(AdSdk.isInitialized());
    }

    @Test
    public void kuaishouRewardShownBeforeLoadReportsAnError() {
        KuaishouRewardAdapter ad = new KuaishouRewardAdapter();
        ad.setListener(new FullScreenAdListener() {
            @Override
            public void onImpressionError(String msg) {
                events.add("error");
            }
        });
        ad.show(activity);
        // Checked right after show without idling, so the error must be reported synchronously.
        assertEquals(Collections.singletonList("error"), events);
    }

    @Test
    public void splashOfADisabledPartnerIsNotHandedToTheNextPartner() {
        AppIds.toutiaoAppId = null;
        AdStrategy toutiao = new Gson().fromJson("{\"partener\":\"toutiao\"}", AdStrategy.class);
        // With the partner's app id null, createLoader gives no loader rather than handing the
        // strategy on.
        assertNull(new SplashAdManager(new AdContext.Builder().build()).createLoader(toutiao));
    }

    @Test
    public void kuaishouSplashPutsItsFragmentInTheContainer() {
        // A FragmentActivity, because the adapter's fragment needs a support fragment manager to
        // live in.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        // findFragmentById below looks the fragment up by this id, so the container needs one and
        // must be in the activity's layout.
        container.setId(View.generateViewId());
        host.setContentView(container);
        KuaishouSplashAdapter ad = new KuaishouSplashAdapter();
        ad.setListener(new SplashAdListener() {
        });
        ad.setContext(new AdContext.Builder().setActivity(host).setContainer(container).build());
        ad.setStrategy(new Gson().fromJson("{\"partener\":\"ks\",\"placement\":\"9000000001\"}", AdStrategy.class));
        ad.load();
        // Lets the main looper run the work queued by load, such as a committed fragment
        // transaction.
        ShadowLooper.idleMainLooper();
        assertNotNull(host.getSupportFragmentManager().findFragmentById(container.getId()));
    }
}
