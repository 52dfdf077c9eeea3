/*
 * Hosts a home screen with four bottom tabs, each backed by the fragment at the same index in
 * fragments, starting on tab 1. Selecting a tab logs an analytics event; tabs 0 and 2 need a
 * logged-in user, and without one the highlight goes back to currentTab and the login screen
 * opens. A normal switch adds each fragment once, hides the others and caps their lifecycle, while
 * reselecting a tab uses replace. The activity registers for event bus PrizeStatusEvent posts in
 * init, which can move it to tab 1 or 2, and unregisters in onDestroy.
 */
package com.calvofen.tomatotime;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.andexert.library.RippleView;
import com.calvofen.tomatotime.activity.LoginActivity;
import com.calvofen.tomatotime.analytics.AnalyticsTracker;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.event.PrizeStatusEvent;
import com.calvofen.tomatotime.fragment.FarmFragment;
import com.calvofen.tomatotime.fragment.MyFragment;
import com.calvofen.tomatotime.fragment.StudyRoomFragment;
import com.calvofen.tomatotime.fragment.TomatoFragment;
import com.calvofen.tomatotime.manager.LoginUserManager;
import com.calvofen.tomatotime.model.TabModel;
import com.calvofen.tomatotime.pk.SignWebFragment;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.EventUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends ToolBarActivity {

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    @BindView(R.id.rippleView)
    RippleView rippleView;

    /**
     * The three arrays must keep the same length and order; the loop in init runs over
     * tabTitles.length, so a shorter icon array would throw ArrayIndexOutOfBoundsException.
     */
    private String[] tabTitles = {"农场", "番茄", "知识PK", "我的"};
    private int[] tabIconsSelected = {R.mipmap.tab_farm_selected, R.mipmap.tab_tomato_selected, R.mipmap.tab_pk_selected, R.mipmap.tab_my_selected};
    private int[] tabIconsUnselected = {R.mipmap.tab_farm_normal, R.mipmap.tab_tomato_normal, R.mipmap.tab_pk_normal, R.mipmap.tab_my_normal};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Order must match the tab arrays, since the tab position is used as the index here.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The tab whose fragment is shown; it starts at 1 to match the default tab and is used to
     * restore the highlight after a login redirect.
     */
    private int currentTab = 1;

    @Override
    protected boolean isAppBarLayoutTransparent() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean canBack() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        EventUtil.register(this);
        setTitle("");

        rippleView.setRipplePadding(270);
        rippleView.setRippleAlpha(250);
        rippleView.setRippleColor(R.color.home_ripple);

        mToolbar.setVisibility(View.GONE);

        for (int i = 0; i < tabTitles.length; i++) {

            tabEntities.add(new TabModel(tabTitles[i], tabIconsUnselected[i], tabIconsSelected[i]));
        }
        fragments.add(FarmFragment.newInstance());
        fragments.add(TomatoFragment.newInstance());
        fragments.add(SignWebFragment.newInstance());
        fragments.add(MyFragment.newInstance());

        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(1);//设置默认tab为番茄
        // Passing false makes the first tab go through add/hide, so later switches find it already
        // added.
        showFragment(fragments.get(1), false);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabReselect(int position) {
                // replace removes every fragment added to the container, so later add/hide
                // switches find the others missing and add them again.
                showFragment(fragments.get(position), true);
            }


            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }

        });
    }

    private void selectTab(int position) {
        trackTabEvent(position);
        // Tab 0 and tab 2 share the same login check.
        if ((position == 0 && !LoginUserManager.getInstance().hasLogin())
                || (position == 2 && !LoginUserManager.getInstance().hasLogin())) {
            // Moves the highlight back to the tab still shown; currentTab is left unchanged and
            // the login screen is opened with request code 1.
            tabLayout.setCurrentTab(currentTab);
            LoginActivity.startActivity(this, 1);
        } else {
            currentTab=position;
            showFragment(fragments.get(position), false);
        }
    }

    private void trackTabEvent(int pos) {
        String eventName = "";
        switch (pos) {
            case 0:
                eventName = "tab_farm";
                break;
            case 1:
                eventName = "tab_tomato";
                break;
            case 2:
                eventName = "tab_study_room";
                break;
            case 3:
                eventName = "tab_my";
                break;
            // Positions outside 0 to 3 return before tracking, so nothing is logged.
            default:
                return;
        }
        AnalyticsTracker.trackEvent(this,eventName);
    }

    private void hideAllFragment(FragmentTransaction ft, Fragment showFragment) {
        for (int i = 0; i < fragments.size(); i++) {
            if (!fragments.get(i).equals(showFragment)) {
                if (fragments.get(i).isAdded()) {
                    ft.hide(fragments.get(i));
                    if (fragments.get(i) instanceof StudyRoomFragment) {
                        // A StudyRoomFragment is capped at CREATED, so it is stopped while hidden;
                        // other hidden fragments stay capped at STARTED.
                        ft.setMaxLifecycle(fragments.get(i), Lifecycle.State.CREATED);
                    } else {
                        ft.setMaxLifecycle(fragments.get(i), Lifecycle.State.STARTED);
                    }
                }
            }
        }
    }

    private void showFragment(Fragment toFragment, boolean isTabClick) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (isTabClick) {
            ft.replace(R.id.content, toFragment);
        } else {
            if (!toFragment.isAdded()) {
                ft.add(R.id.content, toFragment, toFragment.getClass().getSimpleName());
            }
            hideAllFragment(ft, toFragment);
            ft.show(toFragment);
            // Only the fragment being shown may reach RESUMED.
            ft.setMaxLifecycle(toFragment, Lifecycle.State.RESUMED);
        }
        // commitNow runs the transaction at once, so the isAdded checks on the next switch already
        // see this result.
        ft.commitNow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrizeGiveUp(PrizeStatusEvent event) {
        // Returns when ContextUtils.checkContext rejects mContext.
        if (!ContextUtils.checkContext(mContext)) {
            return;
        }
        if(event!=null){
            int status=event.type;
            if(status==PrizeStatusEvent.TYPE_GIVE_UP ||status==PrizeStatusEvent.TYPE_JUMP_MAIN){
                // Moves the highlight, then calls selectTab directly, which tracks the event,
                // applies the login check and switches the fragment.
                tabLayout.setCurrentTab(1);
                selectTab(1);
            }
        }
        //跳转知识PK tab
        if(event!=null&& event.type==PrizeStatusEvent.TYPE_JUMP_STUDY){
            tabLayout.setCurrentTab(2);
            // The jump to tab 2 still passes through the login check, so a user who is not logged
            // in is sent to login instead.
            selectTab(2);
        }

    }


    @Override
    protected Drawable getToolbarBackground() {
        return AppCompatResources.getDrawable(this, R.color.home_toolbar_bg);
    }

    @Override
    protected Drawable getStatusBarBackground() {
        return AppCompatResources.getDrawable(this, R.color.home_toolbar_bg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

}
