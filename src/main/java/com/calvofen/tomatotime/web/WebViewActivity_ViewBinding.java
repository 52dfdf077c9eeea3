/*
 * Looks up R.id.rich_content as a LocalTemplateWebView and assigns it to
 * WebViewActivity.mRichContent on top of the toolbar bindings. unbind clears it. A missing view or
 * a view of the wrong type throws during binding.
 */
package com.calvofen.tomatotime.web;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends ToolBarActivity_ViewBinding {
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRichContent = Utils.findRequiredViewAsType(source, R.id.rich_content, "field 'mRichContent'", LocalTemplateWebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // target is nulled after the first unbind, so unbinding twice fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRichContent = null;

        super.unbind();
    }
}
