/*
 * Robolectric tests for SignWebFragment hosted in a plain FragmentActivity. setUp adds the
 * fragment and pulls its WebView out of the view tree; bridge then calls methods on the JavaScript
 * interface registered as "app", as page script would. The tests check the page URL and bridge
 * getters, the start of H5WebViewActivity from browser, the reward answer evaluated in the page
 * after onVideoReward, and how Back is handled on a reward page depending on whether the tab is
 * visible.
 */
package com.calvofen.tomatotime.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.EncryptUtils;
import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.TestServer;
import com.calvofen.tomatotime.ad.AdInitializer;
import com.calvofen.tomatotime.pk.SignWebFragment;
import com.calvofen.tomatotime.web.H5WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** The PK tab: its page in the web view, the page's `app` bridge and Back. */
@RunWith(RobolectricTestRunner.class)
public class SignWebFragmentTest {
    private FragmentActivity activity;
    private SignWebFragment fragment;
    private WebView webView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = SignWebFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ViewGroup content = fragment.getView().findViewById(R.id.content);
        // The WebView is the first child of the first child of R.id.content, so changing that
        // layout breaks this cast.
        webView = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private Object bridge(String method, Object... args) throws Exception {
        Object app = shadowOf(webView).getJavascriptInterface("app");
        // Takes the first public method with the given name; the args must match its parameters or
        // invoke throws.
        for (Method m : app.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                // Lets the call through even when the interface's own class is not public.
                m.setAccessible(true);
                return m.invoke(app, args);
            }
        }
        // A bridge method that is not there fails the test with its name.
        throw new NoSuchMethodException(method);
    }

    @Test
    public void pageGetsTheBridgeAndBrowserOpensH5Page() throws Exception {
        // The fragment loads the PK page in its WebView as soon as it is created.
        assertEquals("https://pk.service.example/pkapi/#/", shadowOf(webView).getLastLoadedUrl());
        assertEquals("com.calvofen.tomatotime", bridge("getPkg"));
        String userId = (String) bridge("getUserId");
        // The user id is the MD5 of the four device values joined as text; the leading "" forces
        // string joining, so a null value adds the text "null".
        assertEquals(EncryptUtils.encryptMD5ToString("" + bridge("getOaid") + bridge("getImei")
                + bridge("getDeviceId") + bridge("getMac")), userId);
        // EncryptUtils gives upper-case hex, so the id is 32 digits 0-9 or A-F.
        assertTrue(userId.matches("[0-9A-F]{32}"));

        bridge("browser", "http://127.0.0.1/page.html");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5WebViewActivity.class.getName(), started.getComponent().getClassName());
        // browser opens the given address in H5WebViewActivity as its url extra.
        assertEquals("http://127.0.0.1/page.html", started.getStringExtra("url"));
    }

    @Test
    public void rewardedVideoAnswersOne() throws Exception {
        TestServer.start();
        // This class has no tearDown, so the finally block stops the server even when the assert
        // fails.
        try {
            // Ads are set up first so onVideoReward has something to play.
            AdInitializer.initAds(RuntimeEnvironment.getApplication());
            bridge("onVideoReward");
            // Waits until the last JavaScript run in the page is the reward result with the
            // argument '1'.
            assertTrue(TestServer.idleUntil(() -> "onRewardResult('1')".equals(shadowOf(webView).getLastEvaluatedJavascript())));
        } finally {
            TestServer.stop();
        }
    }

    @Test
    public void backOnARewardPageCallsGobackUnlessTheTabIsHidden() {
        // Marks a reward route as the page just loaded, which is what makes Back go to the page.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://pk.service.example/pkapi/#/reward");
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back is consumed by evaluating goback() in the page, and the activity stays open.
        assertEquals("goback()", shadowOf(webView).getLastEvaluatedJavascript());
        assertFalse(activity.isFinishing());

        // Once the tab is hidden, the fragment no longer takes Back, so the activity itself
        // finishes.
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
