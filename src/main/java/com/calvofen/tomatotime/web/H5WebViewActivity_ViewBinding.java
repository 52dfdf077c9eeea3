/*
 * Looks up R.id.webView in source, checks its type, and assigns it to H5WebViewActivity.mWebView
 * on top of the toolbar bindings. unbind clears it. findRequiredViewAsType throws if the view is
 * missing or has the wrong type.
 */
package com.calvofen.tomatotime.web;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.calvofen.tomatotime.base.ToolBarActivity_ViewBinding;
import com.calvofen.tomatotime.R;

public class H5WebViewActivity_ViewBinding extends ToolBarActivity_ViewBinding {
    private H5WebViewActivity target;

    @UiThread
    public H5WebViewActivity_ViewBinding(H5WebViewActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        H5WebViewActivity target = this.target;
        // The first unbind nulls target, so a second unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;

        super.unbind();
    }
}
