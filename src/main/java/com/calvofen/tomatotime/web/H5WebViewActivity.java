/*
 * Hosts a WebView that opens the page given in the "url" extra, or a fallback address when that
 * extra is missing or empty. start logs an analytics event for two exact page URLs and then
 * launches the activity. init sets up the WebView, sends load progress to a thin horizontal
 * ProgressBar and page titles to the toolbar, and then loads the URL. A new intent loads its own
 * URL in the same WebView. Back first steps through WebView history, and the activity finishes
 * itself whenever it stops.
 */
package com.calvofen.tomatotime.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.calvofen.tomatotime.analytics.AnalyticsTracker;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.R;

public class H5WebViewActivity extends ToolBarActivity {

    private ProgressBar progressBar;
    /**
     * Fallback that loadUrlFromIntent uses when the intent's url extra is null or empty.
     */
    private static String defaultUrl = String.valueOf(new char[]{'h', 't', 't', 'p', ':', '/', '/', 'f', 'e', 'e', 'd', '.', 'e', 'x', 'a', 'm', 'p', 'l', 'e', '/', 'h', '5'});
    /**
     * The URL most recently handed to the WebView by loadUrlFromIntent.
     */
    String currentUrl = null;

    /**
     * Set by H5WebViewActivity_ViewBinding. init dereferences it without a null check, so binding
     * must already have run.
     */
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Only an exact string match on one of the two URLs logs an event. Any other URL, including
     * null, launches with no tracking.
     */
    public static void start(Context context, String url) {
        String event = null;
        if ("http://study.example/KODExplorer/data/User/admin/home/tomato_clock/prod/html/studyRoom.html".equals(url)) {
            event = "current_gift";
            AnalyticsTracker.trackEvent(context, event);
        } else if ("http://study.example/KODExplorer/data/User/admin/home/tomato_clock/prod/html/rule.html".equals(url)) {
            event = "study_room_rules";
            AnalyticsTracker.trackEvent(context, event);
        }

        Intent intent = new Intent(context, H5WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_h5_webview;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void init(Bundle saveBundle) {
        // Built in code rather than in the layout, and added over the content at the end of init.
        // A max of 100 matches the 0 to 100 progress range that onProgressChanged reports.
        progressBar = new ProgressBar(getApplicationContext(), null,
                android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any TLS certificate error cancels the load, so such pages are never shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every link inside this WebView instead of handing it to
                // another app.
                return false;
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once a load reaches 100 and shows again when the next load reports
                // less.
                progressBar.setVisibility(progressBar.getProgress() == 100 ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // mToolbar and titleView come from the base activity. The page title is applied
                // only when both are present.
                if (mToolbar != null && titleView != null) {
                    setTitle(title);
                }
            }

        });

        // Full width and 8 pixels tall. With default FrameLayout gravity, addContentView places it
        // at the top-left, over the existing content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                .MATCH_PARENT, 8);
        addContentView(progressBar, layoutParams);
        handleIntent();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With WebView history, back steps one page back and consumes the key. Without history it
        // calls finish and still passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses this instance: the new intent's URL is loaded into the same WebView.
        loadUrlFromIntent(intent);
    }

    private void handleIntent() {
        final Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            loadUrlFromIntent(intent);
        }
    }

    private void loadUrlFromIntent(Intent intent) {
        String curUrl;
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            curUrl = intent.getStringExtra("url");
        } else {
            curUrl = defaultUrl;
        }
        currentUrl = curUrl;
        mWebView.loadUrl(curUrl);
        mWebView.reload();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on every stop means leaving the screen, for example by pressing Home, destroys
        // it. Coming back needs a fresh start call.
        finish();
    }
}
