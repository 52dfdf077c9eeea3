/*
 * Opens the card market with two tabs, prizes and themes, each a fragment built from the card
 * count passed in the "cardNum" extra. The tab layout binds titles and fragments to the view pager
 * by index, so the titles array and the fragments list must stay in the same order.
 */
package com.calvofen.tomatotime.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.fragment.FarmCardExchangePrizeFragment;
import com.calvofen.tomatotime.fragment.FarmCardExchangeThemeFragment;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * The card market: a prize tab and a theme tab, both starting from the farm-card count passed in.
 */
public class ExchangeCardActivity extends ToolBarActivity {

    public static void startActivity(Activity from, int cardNum) {
        if (ContextUtils.checkContext(from)) {
            Intent intent = new Intent(from, ExchangeCardActivity.class);
            intent.putExtra("cardNum", cardNum);
            from.startActivity(intent);
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_exchange_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.exchange_card_title);
        // Defaults to 0 when the activity is started without the extra, so both tabs then begin
        // from zero cards.
        int cardNum = getIntent().getIntExtra("cardNum", 0);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(FarmCardExchangePrizeFragment.newInstance(cardNum));
        fragments.add(FarmCardExchangeThemeFragment.newInstance(cardNum));
        SlidingTabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // Titles pair with fragments by index: prize first, theme second.
        tabLayout.setViewPager(viewPager, new String[]{getString(R.string.exchange_tab_prize),
                getString(R.string.exchange_tab_theme)}, this, fragments);
    }
}
