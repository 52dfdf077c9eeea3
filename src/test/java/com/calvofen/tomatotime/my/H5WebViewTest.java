/*
 * Each test builds H5WebViewActivity through open, which puts the url extra on the intent, then
 * reads the WebView's shadow for the loaded URL and drives its chrome client by hand.
 */
package com.calvofen.tomatotime.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.web.H5WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The generic H5 page: its url (or the default), the page title in the toolbar, finishing on stop. */
@RunWith(RobolectricTestRunner.class)
public class H5WebViewTest {

    private ActivityController<H5WebViewActivity> open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5WebViewActivity.class).putExtra("url", url);
        // setup runs create, start and resume, so the URL is loaded on return; the controller is
        // returned so a test can move on to pause and stop.
        return Robolectric.buildActivity(H5WebViewActivity.class, intent).setup();
    }

    @Test
    public void loadsTheUrlShowsThePageTitleAndFinishesOnStop() {
        ActivityController<H5WebViewActivity> controller = open("http://127.0.0.1/survey.html");
        H5WebViewActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1/survey.html", shadowOf(webView).getLastLoadedUrl());

        // Calls the chrome client the activity registered, as the WebView would when a page
        // reports its title.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "问卷");
        assertEquals("问卷", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        controller.pause().stop();
        // Stopping the activity makes it finish without any explicit finish call.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyUrlOpensTheDefaultPage() {
        WebView webView = open("").get().findViewById(R.id.webView);
        // An empty url extra is enough for the page to load its default address.
        assertEquals("http://feed.example/h5", shadowOf(webView).getLastLoadedUrl());
    }
}
