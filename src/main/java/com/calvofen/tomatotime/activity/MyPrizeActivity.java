/*
 * Shows the user's prizes by placing a MyPrizeFragment into fl_container under a titled toolbar.
 * It shows an AdDisplayer when the screen is set up and releases it in onDestroy.
 */
package com.calvofen.tomatotime.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.ad.AdDisplayer;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.fragment.MyPrizeFragment;
import com.calvofen.tomatotime.utils.ContextUtils;

public class MyPrizeActivity extends ToolBarActivity {

    /**
     * Created in init and released in onDestroy. The null check there covers the case where init
     * never ran.
     */
    AdDisplayer internalAd;

    private void loadWithFragment() {
        try {
            MyPrizeFragment myPrizeFragment = MyPrizeFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, myPrizeFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startActivity(FragmentActivity from) {
        if (ContextUtils.checkContext(from)) {
            Intent intent = new Intent(from, MyPrizeActivity.class);
            from.startActivity(intent);
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_prize;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.prize_update));
        // The ad is shown before the fragment transaction is committed. If the fragment
        // transaction throws, the exception is only printed and the ad stays.
        internalAd = new AdDisplayer();
        internalAd.show(this);
        loadWithFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad together with the screen's lifetime.
        if (internalAd != null) internalAd.release();
    }
}
