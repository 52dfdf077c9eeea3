/*
 * Shows the playing-method help screen from the activity_playing_method layout under a titled
 * toolbar with back navigation. init sets the title and then calls parseBundle, initViews,
 * loadData and refreshUi in that order.
 */
package com.calvofen.tomatotime.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.utils.ContextUtils;

public class PlayingMethodActivity extends ToolBarActivity {


    private void parseBundle() {

    }

    private void loadData() {


    }

    /**
     * The intent is started only when checkContext accepts the caller, and it carries no extras.
     */
    public static void startActivity(FragmentActivity from) {
        if (ContextUtils.checkContext(from)) {
            Intent intent = new Intent(from, PlayingMethodActivity.class);
            from.startActivity(intent);
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_playing_method;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The title is set before the private steps run, and the steps run in the order listed:
        // bundle, views, data, then UI refresh.
        setTitle(R.string.title_setting_playing_mothods);
        parseBundle();
        initViews();
        loadData();
        refreshUi();
    }

    private void initViews() {


    }

    private void refreshUi() {
    }

}
