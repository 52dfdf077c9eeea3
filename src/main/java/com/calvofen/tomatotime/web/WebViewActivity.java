package com.calvofen.tomatotime.web;

import android.os.Bundle;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity;

/**
 * Shows a page from the app's assets: extras "title" (toolbar title) and "filePath" (path under assets).
 */
public class WebViewActivity extends ToolBarActivity {

    LocalTemplateWebView mRichContent;

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both extras come from the caller. filePath is relative to assets, for example
        // "agreement/userAgreement.html".
        setTitle(getIntent().getStringExtra("title"));
        mRichContent.loadAssetFile(getIntent().getStringExtra("filePath"));
    }
}
