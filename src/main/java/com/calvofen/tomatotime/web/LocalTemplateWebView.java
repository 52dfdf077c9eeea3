package com.calvofen.tomatotime.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView for the pages shipped in the app's assets (the agreements); links stay inside the view.
 */
public class LocalTemplateWebView extends WebView {

    public LocalTemplateWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain WebViewClient keeps link loads in this view instead of handing them to a
        // browser.
        setWebViewClient(new WebViewClient());
    }

    /**
     * @param path path under assets, e.g. "agreement/userAgreement.html"
     */
    public void loadAssetFile(String path) {
        loadUrl("file:///android_asset/" + path);
    }
}
