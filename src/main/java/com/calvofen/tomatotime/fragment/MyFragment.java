/*
 * Shows the profile tab: a header with the logged-in user's avatar, nickname, level and focus
 * grade over a blurred copy of the avatar (or a default header image when nobody is logged in),
 * plus a set of navigation rows. Clicks on the header and the rows all go through
 * onNavigationItemSelected. That method records an analytics event and runs one of the Runnable
 * fields, five of which first send a logged-out user to LoginActivity. Login changes arrive as
 * LoginStatusEvent on the main thread. When the fragment is not visible, the header refresh is
 * deferred through pendingRefresh and done in onResume. The event registration in init is paired
 * with the unregistration in onDestroy.
 */
package com.calvofen.tomatotime.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.activity.AddAddressActivity;
import com.calvofen.tomatotime.activity.FeedbackActivity;
import com.calvofen.tomatotime.activity.LoginActivity;
import com.calvofen.tomatotime.activity.MyPrizeActivity;
import com.calvofen.tomatotime.activity.MyThemeActivity;
import com.calvofen.tomatotime.activity.SettingActivity;
import com.calvofen.tomatotime.activity.SignInRecordActivity;
import com.calvofen.tomatotime.activity.TaskStatsActivity;
import com.calvofen.tomatotime.analytics.AnalyticsTracker;
import com.calvofen.tomatotime.base.BaseFragment;
import com.calvofen.tomatotime.event.LoginStatusEvent;
import com.calvofen.tomatotime.manager.LoginUserManager;
import com.calvofen.tomatotime.manager.UserManager;
import com.calvofen.tomatotime.model.InfoDataModel;
import com.calvofen.tomatotime.model.User;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.EventUtil;
import com.calvofen.tomatotime.utils.GlideUtil;
import com.calvofen.tomatotime.utils.SPUtil;
import com.calvofen.tomatotime.view.GlideBlurTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {
    @BindView(R.id.ivHeadIcon)
    ImageView ivHeadIcon;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvFocus)
    TextView tvFocus;
    @BindView(R.id.header_view)
    ImageView header_view;
    @BindView(R.id.img_app)
    ImageView imgApp;


    /**
     * Set when a login event arrives while the fragment is not visible to the user, and cleared by
     * onResume after it has redrawn the header. This means at most one deferred refresh runs,
     * however many events came in meanwhile.
     */
    protected boolean pendingRefresh = false;
    /**
     * Used only for a header tap by a logged-out user, so it opens LoginActivity without checking
     * login again.
     */
    private Runnable loginRunnable = new Runnable() {
        @Override
        public void run() {
            LoginActivity.startActivity(MyFragment.this.getActivity(), 1);
        }
    };
    /**
     * Same gate as the prize, theme, task and address runnables: a logged-out user is sent to
     * LoginActivity with the same request value 1 and the target screen is not opened.
     */
    private Runnable signInRecordRunnable = new Runnable() {
        @Override
        public void run() {
            if (!LoginUserManager.getInstance().hasLogin()) {
                LoginActivity.startActivity(MyFragment.this.getActivity(), 1);
                return;
            }
            SignInRecordActivity.startActivity(MyFragment.this.getActivity());
        }
    };
    private Runnable taskStatsRunnable = new Runnable() {
        @Override
        public void run() {
            if (!LoginUserManager.getInstance().hasLogin()) {
                LoginActivity.startActivity(MyFragment.this.getActivity(), 1);
                return;
            }
            openTaskStats();
        }
    };
    private Runnable myPrizeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!LoginUserManager.getInstance().hasLogin()) {
                LoginActivity.startActivity(MyFragment.this.getActivity(), 1);
                return;
            }
            MyPrizeActivity.startActivity(MyFragment.this.getActivity());
        }
    };
    private Runnable myThemeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!LoginUserManager.getInstance().hasLogin()) {
                LoginActivity.startActivity(MyFragment.this.getActivity(), 1);
                return;
            }
            MyThemeActivity.startActivity(MyFragment.this.getActivity());
        }
    };
    private Runnable addressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!LoginUserManager.getInstance().hasLogin()) {
                LoginActivity.startActivity(MyFragment.this.getActivity(), 1);
                return;
            }
            AddAddressActivity.startActivity(MyFragment.this.getActivity());
        }
    };

    /**
     * Unlike the gated runnables, feedback and settings open whether or not a user is logged in.
     */
    private Runnable feedbackRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(mContext, FeedbackActivity.class);
            MyFragment.this.startActivity(intent);
        }
    };
    private Runnable settingRunnable = new Runnable() {
        @Override
        public void run() {
            SettingActivity.startActivity(MyFragment.this.getActivity());
        }
    };

    private void openTaskStats() {
        Intent intent = new Intent(getActivity(), TaskStatsActivity.class);
        startActivity(intent);
    }

    /**
     * Only hides the ad image and never makes it visible, so it relies on the layout's initial
     * visibility. With no stored ad_switch value the default false applies and the image is
     * hidden.
     */
    private void hideAdIfDisabled() {
        boolean showAdSwitch = SPUtil.getValue("ad_switch", false);
        if (!showAdSwitch) {
            imgApp.setVisibility(View.GONE);
        }
    }

    /**
     * Always attaches an empty Bundle, so getArguments() is non-null for this fragment.
     */
    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Redraws the header from the current login state. It runs from init, from a login event while
     * visible, and from onResume after a deferred event, so it must leave the views consistent
     * whichever branch ran before.
     */
    private void refreshUserInfo() {
        // The same pic_avatar resource is passed for both image resource arguments of the avatar
        // options.
        RequestOptions options = GlideUtil.getDynamicOptions(true, R.mipmap.pic_avatar, R.mipmap.pic_avatar);
        if (LoginUserManager.getInstance().hasLogin()) {
            ivHeadIcon.setVisibility(View.VISIBLE);
            User userInfo = UserManager.getInstance().getUser();
            // The avatar and the blurred header below both load from the same getUserImg() value,
            // so the header background always matches the displayed avatar.
            GlideUtil.loadImage(mContext, userInfo.getUserImg(), ivHeadIcon, options);
            tvNickname.setText(userInfo.getUserName());

            // blurred avatar as the header background
            Glide.with(this)
                    .load(userInfo.getUserImg())
                    .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(mContext)))
                    .into(header_view);

            tvNickname.setVisibility(View.VISIBLE);
            tvLevel.setVisibility(View.VISIBLE);
            tvFocus.setVisibility(View.VISIBLE);

            // When initInfoData returns null, level and focus are still made visible but keep
            // whatever text they already held, from the layout or a previous refresh.
            InfoDataModel infoDataModel = UserManager.getInstance().initInfoData();
            if (infoDataModel != null) {
                tvLevel.setText(infoDataModel.getFocusDescribe());
                tvFocus.setText(infoDataModel.getFocusGrade());
            }
        } else {
            ivHeadIcon.setVisibility(View.GONE);
            // Clearing the Glide target first cancels any blurred avatar load still in flight and
            // removes the loaded image. Without this, a late load could cover the default
            // background set on the next line after logout.
            Glide.with(this).clear(header_view);
            header_view.setBackgroundResource(R.mipmap.top_nl);
            tvNickname.setVisibility(View.GONE);
            tvLevel.setVisibility(View.GONE);
            tvFocus.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registration happens in init and unregistration in onDestroy, so login events can reach
        // this fragment for its whole life, including while it is hidden. That is why
        // onLoginSuccess has to check visibility.
        EventUtil.register(this);

        refreshUserInfo();
        hideAdIfDisabled();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginStatusEvent evt) {
        // Events with a null payload, or arriving when checkContext rejects mContext, are dropped
        // entirely, not deferred.
        if (evt != null && ContextUtils.checkContext(mContext)) {
            if (mVisibleToUser) {
                refreshUserInfo();
            } else {
                // Deferred until onResume.
                pendingRefresh = true;
            }
        }
    }

    /**
     * Nine views route here. item_navigation_info matches none of the branches below, so action
     * stays null and its click has no effect.
     */
    @OnClick({R.id.header_view, R.id.item_navigation_info, R.id.item_navigation_developing, R.id.item_navigation_task, R.id.item_navigation_wish_list, R.id.item_navigation_theme, R.id.item_navigation_shdz, R.id.item_navigation_feedback, R.id.item_navigation_setting})
    public void onNavigationItemSelected(View view) {
        Runnable action = null;
        int id = view.getId();
        // A header tap by a user who is already logged in returns before any analytics event or
        // action, so the header acts only as a login entry point.
        if (R.id.header_view == id) {
            if (LoginUserManager.getInstance().hasLogin()) {
                return;
            }
            action = this.loginRunnable;
        } else if (R.id.item_navigation_developing == id) {
            AnalyticsTracker.trackEvent(mContext, "click_fj_wodi_dkjj");
            action = this.signInRecordRunnable;
        } else if (R.id.item_navigation_task == id) {
            AnalyticsTracker.trackEvent(mContext, "click_fj_wodi_sjtj");
            action = this.taskStatsRunnable;
        } else if (R.id.item_navigation_wish_list == id) {
            AnalyticsTracker.trackEvent(mContext, "click_fj_wodi_wdjp");
            action = this.myPrizeRunnable;
        } else if (R.id.item_navigation_theme == id) {
            AnalyticsTracker.trackEvent(mContext, "click_fj_wodi_wdtheme");
            action = this.myThemeRunnable;
        } else if (R.id.item_navigation_shdz == id) {
            AnalyticsTracker.trackEvent(mContext, "click_fj_wodi_shdz");
            action = this.addressRunnable;
        } else if (R.id.item_navigation_feedback == id) {
            AnalyticsTracker.trackEvent(mContext, "click_fj_wodi_rqfk");
            action = this.feedbackRunnable;
        } else if (R.id.item_navigation_setting == id) {
            AnalyticsTracker.trackEvent(mContext, "click_fj_wodi_sz");
            action = this.settingRunnable;
        }
        // Each branch only chooses a runnable; running it in one place keeps the login check and
        // the screen launch inside the runnable itself.
        if (action != null) {
            action.run();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes the flag set by onLoginSuccess while hidden. The refresh runs before the flag
        // is cleared, so one resume applies the latest login state once.
        if (pendingRefresh) {
            refreshUserInfo();
            pendingRefresh = false;
        }
    }
}
