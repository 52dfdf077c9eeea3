/*
 * Shows the about page: a toolbar title and a version label made of the app name, a space, "v" and
 * the version name from PackageUtil.
 */
package com.calvofen.tomatotime.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.PackageUtil;

/**
 * About us: the app's name and version.
 */
public class AboutUsActivity extends ToolBarActivity {

    public static void startActivity(FragmentActivity activity) {
        // Starts nothing when ContextUtils.checkContext rejects the activity.
        if (ContextUtils.checkContext(activity)) {
            activity.startActivity(new Intent(activity, AboutUsActivity.class));
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The label is built in code rather than the layout because the version name is read at
        // run time.
        setTitle(R.string.about_us);
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " v" + PackageUtil.getVersionName());
    }
}
