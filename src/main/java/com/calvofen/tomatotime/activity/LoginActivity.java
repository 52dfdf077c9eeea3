/*
 * Hosts the WeChat login fragment inside a toolbar screen whose title is the mine-tab string.
 * Callers start it through startActivity, which passes an integer "from" extra. init reads that
 * extra and places a LoginWithWXFragment built from it into fl_container.
 */
package com.calvofen.tomatotime.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.fragment.LoginWithWXFragment;
import com.calvofen.tomatotime.utils.ContextUtils;

public class LoginActivity extends ToolBarActivity {


    private void changeLoginWithWXFragment() {
        try {
            // When the extra is missing the value defaults to 1, while the one-argument
            // startActivity passes 0 explicitly.
            int from = getIntent().getIntExtra("from", 1);
            LoginWithWXFragment loginWithWXFragment = LoginWithWXFragment.newInstance(from);
            // commitAllowingStateLoss lets the transaction go through even after state has been
            // saved. Any exception is only printed, which leaves the container empty.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, loginWithWXFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startActivity(Activity from) {
        // Starts the screen with type 0.
        startActivity(from, 0);
    }

    public static void startActivity(Activity from, int type) {
        if (ContextUtils.checkContext(from)) {
            Intent intent = new Intent(from, LoginActivity.class);
            intent.putExtra("from", type);
            from.startActivity(intent);
        }
    }

    @Override
    protected boolean isAppBarLayoutTransparent() {
        return true;
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.tab_mine);
        changeLoginWithWXFragment();
    }
}
