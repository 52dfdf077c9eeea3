/*
 * Runs the focus home screen: a pager of fruits to start a focus timer on, optional focus tags for
 * each fruit, a rotating strip of other users' focus runs, prize progress and study-room
 * invitations. StudyRoomPresenter answers through the FruitPageView callbacks here (fruits, prize,
 * report, user runs, personal status, invitations), and each callback updates views and may open
 * dialogs or activities. A finished focus arrives as the ACTION_DONE broadcast, which reports the
 * current fruit with the chosen tag; error code 1 resends that broadcast a bounded number of
 * times, and showReport shows the outcome and reloads. Login and user-reset events refresh at once
 * while visible, or set pending flags that onResume consumes. init must run first, since the
 * callbacks rely on the presenters and pagerAdapter it creates.
 */
package com.calvofen.tomatotime.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.activity.ExchangeCardActivity;
import com.calvofen.tomatotime.activity.LoginActivity;
import com.calvofen.tomatotime.activity.SignInRecordActivity;
import com.calvofen.tomatotime.activity.PlayingMethodActivity;
import com.calvofen.tomatotime.activity.TomatoGuideActivity;
import com.calvofen.tomatotime.activity.TomatoTimeActivity;
import com.calvofen.tomatotime.adapter.SimpleFragmentStatePagerAdapter;
import com.calvofen.tomatotime.analytics.AnalyticsTracker;
import com.calvofen.tomatotime.base.BaseFragment;
import com.calvofen.tomatotime.base.adapter.ViewHolder;
import com.calvofen.tomatotime.base.adapter.abslistview.CommonAdapter;
import com.calvofen.tomatotime.event.LoginStatusEvent;
import com.calvofen.tomatotime.event.PrizeStatusEvent;
import com.calvofen.tomatotime.event.ResetUserEvent;
import com.calvofen.tomatotime.manager.LoginUserManager;
import com.calvofen.tomatotime.manager.UserManager;
import com.calvofen.tomatotime.model.FocusUserRuns;
import com.calvofen.tomatotime.model.FruitModel;
import com.calvofen.tomatotime.model.FruitsProductModel;
import com.calvofen.tomatotime.model.PrizeModel;
import com.calvofen.tomatotime.model.ReportModel;
import com.calvofen.tomatotime.model.User;
import com.calvofen.tomatotime.presenter.FruitPageView;
import com.calvofen.tomatotime.presenter.LoginPresenter;
import com.calvofen.tomatotime.presenter.StudyRoomPresenter;
import com.calvofen.tomatotime.utils.AnimationUtil;
import com.calvofen.tomatotime.utils.CommonUtil;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.DateUtils;
import com.calvofen.tomatotime.utils.EventUtil;
import com.calvofen.tomatotime.utils.GlideUtil;
import com.calvofen.tomatotime.utils.SPUtil;
import com.calvofen.tomatotime.utils.ToastUtil;
import com.calvofen.tomatotime.utils.ToolUtil;
import com.calvofen.tomatotime.view.HorizontalListView;
import com.calvofen.tomatotime.view.MagicProgressBarLayout;
import com.calvofen.tomatotime.view.WaterFlake;
import com.calvofen.tomatotime.view.guideviewpage.GuideActivity;
import com.calvofen.tomatotime.view.studyroom.StudyRoomBeInvitedTipDialog;
import com.calvofen.tomatotime.view.studyroom.StudyRoomJoinFailedDialog;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 番茄专注
 */
public class TomatoFragment extends BaseFragment implements FruitPageView {

  @BindView(R.id.lav_tomato_present) LottieAnimationView ivPresent;
  @BindView(R.id.ll_frame_card) LinearLayout llFramCard;
  @BindView(R.id.mpbl_progress) MagicProgressBarLayout mpblProgress;
  @BindView(R.id.ll_container) RelativeLayout llContainer;
  @BindView(R.id.ll_focuse_detail) LinearLayout llFocuseDetail;
  @BindView(R.id.ll_userinfo) LinearLayout llUserInfo;
  @BindView(R.id.flex_box_layout) RecyclerView rvText;
  @BindView(R.id.vp_tomato_page) ViewPager viewPager;
  @BindView(R.id.btn_countdown) ImageView btnCountDown;
  @BindView(R.id.iv_tomato_previous) ImageView ivPrevious;
  @BindView(R.id.iv_tomato_next) ImageView ivNext;
  @BindView(R.id.iv_room) ImageView ivRoom;
  @BindView(R.id.tv_cardnum) TextView tvCardnum;
  @BindView(R.id.ll_background) ImageView ivBottom;
  @BindView(R.id.iv_card) ImageView ivCard;
  @BindView(R.id.iv_tomato_tip) ImageView ivTip;
  @BindView(R.id.iv_user) ImageView ivUser;
  @BindView(R.id.wf_timepop_container) WaterFlake wfTimePopContainer;
  @BindView(R.id.tv_how_days_to_get) TextView tvHowLongToGet;
  @BindView(R.id.img_triangle) ImageView imgTriangle;
  @BindView(R.id.id_nike_name) TextView idNikeName;
  @BindView(R.id.tv_userFocusTime) TextView tvUserFocusTime;
  @BindView(R.id.tv_rank) TextView tvRank;
  @BindView(R.id.id_none_text) TextView tvTip;
  @BindView(R.id.tv_focusfar) TextView tvFocus;
  @BindView(R.id.fl_focus) FrameLayout flFocus;
  @BindView(R.id.tv_tomatotime) TextView tvCountDownTime;
  @BindView(R.id.img_avatar) ImageView imgAvatar;
  @BindView(R.id.tv_login) TextView tvLogin;
  @BindView(R.id.tv_get_tip) TextView tvGetTip;
  @BindView(R.id.tv_num) TextView tvNum;
  @BindView(R.id.tv_userCount) TextView tvUserCount;
  @BindView(R.id.horizontalListView) HorizontalListView horizontalListView;

  /**
   * Holds the fruit pages; currentPosition indexes into it, and getFruit(currentPosition) is the
   * fruit the countdown button opens.
   */
  private SimpleFragmentStatePagerAdapter pagerAdapter;
  /**
   * Mirrors the pager page. The arrow clicks step it before moving the pager, and onPageSelected
   * then overwrites it with the position the pager reports.
   */
  private int currentPosition;
  /**
   * The fruit the done broadcast reports. It is set from page selection or, on the first load,
   * from the first fruit; its retryCount carries the resend count across broadcasts until
   * showReport resets it.
   */
  private FruitModel currentFruit;
  /**
   * Last prize passed to showPrize. While null, refreshPrizeStatus zeroes the progress bar,
   * showBreakDialog does nothing and the prize entry points return early.
   */
  private PrizeModel prizeModel;
  private StudyRoomPresenter focusPresenter;
  private LoginPresenter userResetPresenter;
  /**
   * Set by event handlers while the fragment is not visible; onResume acts on each and clears it,
   * so work is deferred rather than lost.
   */
  protected boolean pendingLoginRefresh = false;
  private boolean pendingFlag = false;
  private boolean pendingUserReset = false;
  CommonAdapter userAvatarAdapter;

  /**
   * Tag sent with the fruit report. Tapping the tag chip resets it to id 0 and an empty name;
   * before any tag is chosen it is null and 0.
   */
  private String selectedTagName;
  private int selectedTagId;

  /**
   * Static, so every instance of this fragment shares the groups; the rotation task reads it at
   * each run.
   */
  static List<List<FocusUserRuns.AppFocusUserRunsBean>> focusUserRunGroups;
  /**
   * Index of the group the next rotation shows; it wraps to 0 after the last group.
   */
  int userRunIndex;

  /**
   * Swaps the tag list for a single chip naming the chosen tag. The chip's click listener undoes
   * the choice, and onPageSelected fires that same listener through callOnClick when the page
   * changes.
   */
  private void onFocusTagSelected(final FruitModel.FocusTagModel model) {
    rvText.setVisibility(View.GONE);
    AnalyticsTracker.trackEvent(mContext, "click_focus_tag");
    flFocus.setVisibility(View.VISIBLE);
    tvFocus.setText(model.getLabelName());
    selectedTagName = model.getLabelName();
    selectedTagId = model.getLabelId();
    flFocus.setOnClickListener(v -> {
      flFocus.setVisibility(View.GONE);
      rvText.setVisibility(View.VISIBLE);
      selectedTagId = 0;
      selectedTagName = "";
    });
  }

  /**
   * Registered on the application context in init, so it can fire while the fragment's views are
   * not showing. Logged-out users only get a toast, since no report is sent for them.
   */
  private BroadcastReceiver doneReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      if (TextUtils.equals(intent.getAction(), "com.calvofen.tomatotime.ACTION_DONE")) {
        if (!LoginUserManager.getInstance().hasLogin()) {
          ToastUtil.showToast(mContext, "专注成功");
          return;
        }
        if (currentFruit == null) return;

        //如果重复请求超过3次
        if (currentFruit.retryCount > 3) {
          currentFruit.retryCount = 0;
          return;
        }
        Log.i("retryCount", "" + currentFruit.getRetryCount());
        // Incremented before the request, so onErrorWithCode sees the count that includes this
        // attempt.
        currentFruit.retryCount++;
        focusPresenter.reportFruit(currentFruit.getId(), "", selectedTagId, selectedTagName);
      }
    }
  };
  @BindView(R.id.iv_picture) RelativeLayout ivBottle;
  /**
   * Concentration mode. It starts at 3, is replaced by the prize's type in showPrize, by 1 or 2
   * from the mode popup, and by 0 on give-up; only 2 makes showTotalCount open the prize page.
   */
  int concentrationType = 3;

  /**
   * Created with no looper argument, so it runs the rotation task on the looper of the thread that
   * builds the fragment.
   */
  private Handler handler = new Handler();

  /**
   * Shows one group and advances the index, e.g. with 3 groups it shows 0, 1, 2, 0, … every 15
   * seconds. It re-posts itself each run; onDestroy and showFocusUserRuns remove it.
   */
  private Runnable rotateUsersTask = new Runnable() {
    @Override public void run() {
      List<FocusUserRuns.AppFocusUserRunsBean> list = focusUserRunGroups.get(userRunIndex);
      showUserRuns(list);
      if (userRunIndex < focusUserRunGroups.size() - 1) {
        ++userRunIndex;
      } else {
        userRunIndex = 0;
      }

      handler.postDelayed(this, 15 * 1000);
    }
  };

  /**
   * Arguments bundle is empty; the fragment reads no arguments in the code shown.
   */
  public static TomatoFragment newInstance() {
    TomatoFragment fragment = new TomatoFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getContentViewId() {
    return R.layout.fragment_tomato;
  }

  private void initEmpty() {
  }

  /**
   * Order matters: the presenters exist before initListeners wires clicks that use them, and
   * pagerAdapter exists before loadFruits can answer in showFruitsProduct. refreshPrizeView with
   * no prize yet shows an empty progress bar.
   */
  @Override protected void init(Bundle savedInstanceState) {
    focusPresenter = new StudyRoomPresenter(CommonUtil.getApplication(), this);
    userResetPresenter = new LoginPresenter(CommonUtil.getApplication());
    initEmpty();
    initListeners();
    focusPresenter.requestUserFocus();
    refreshContent();
    refreshPrizeView();
    // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from this app, such as the
    // resend in onErrorWithCode.
    ContextCompat.registerReceiver(CommonUtil.getApplication(), doneReceiver, new IntentFilter("com.calvofen.tomatotime.ACTION_DONE"),
        ContextCompat.RECEIVER_NOT_EXPORTED);
  }

  private void initListeners() {
    EventUtil.register(this);
    // The bottle shows the pending study-room invitations; confirming one shows the break reminder
    // first, then asks to join. The result arrives in onJoinStudyRoomSuccess or
    // onJoinStudyRoomFailed.
    ivBottle.setOnClickListener(v -> {
      AnalyticsTracker.trackEvent(getActivity(), "study_invittion_out");
      StudyRoomBeInvitedTipDialog.show(getActivity(), focusPresenter.getBeInvitedList(), new StudyRoomBeInvitedTipDialog.OnDialogDismissListener() {
        @Override public void onClickCancelDismiss() {
          AnalyticsTracker.trackEvent(getActivity(), "study_invittion_cancel");
        }

        @Override public void onClickConfirmDismiss(int id) {
          AnalyticsTracker.trackEvent(getActivity(), "study_invittion_ok");
          showBreakDialog();
          focusPresenter.joinStudyRoom(id);
        }
      });
    });

    pagerAdapter = new SimpleFragmentStatePagerAdapter(getChildFragmentManager());
    // Keeps one page on each side of the current one alive, so neighbouring FruitFragments stay
    // available to getItem.
    viewPager.setOffscreenPageLimit(1);
    // The tab's replace path drops this fragment and adds the same instance again with its saved
    // view state; the pager's state would name child fragments that are gone with the old view.
    viewPager.setSaveEnabled(false);
    viewPager.setAdapter(pagerAdapter);
    // Each page change caches and saves the new fruit, then refreshes arrows, countdown button,
    // time and tags for it, in that order.
    viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        super.onPageSelected(position);
        currentPosition = position;
        // A chosen tag belongs to the fruit it was chosen on: clear it as the chip's own tap does.
        flFocus.callOnClick();
        updateCurrentFruit(position);
        updateArrowVisibility();
        updateCountDownButton();
        refreshFruitDetail();
      }
    });

    // Only reads the guide flag; setting it is left to the guide screen.
    showGuideIfNeeded();
    applyTimeBackground();
  }

  /**
   * Shows a full-screen mode chooser over the progress bar. It is neither focusable nor dismissed
   * by outside touches, so only its two buttons close it.
   */
  public void showPopupWindow() {
    if (getActivity() == null) return;
    final PopupWindow popupWindow = new PopupWindow(mContext);
    popupWindow.setBackgroundDrawable(null);
    popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setOutsideTouchable(false);
    popupWindow.setFocusable(false);
    popupWindow.setTouchable(true);
    View popupView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_choose_mode, null, false);

    popupWindow.setContentView(popupView);

    ImageView btnChooseModeOne = popupView.findViewById(R.id.btn_choose_mode_one);
    ImageView btnChooseModeTwo = popupView.findViewById(R.id.btn_choose_mode_two);
    ImageView popupWindowImage = popupView.findViewById(R.id.pop_content_img);
    Glide.with(this).load(Integer.valueOf(R.mipmap.pop_content_img)).into(popupWindowImage);
    btnChooseModeOne.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Stored locally before the server call, so a later showTotalCount sees the chosen mode
        // even before any reload.
        concentrationType = 1;
        focusPresenter.addConcenInfo(1);
        popupWindow.dismiss();
      }
    });
    btnChooseModeTwo.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        concentrationType = 2;
        focusPresenter.addConcenInfo(2);
        popupWindow.dismiss();
      }
    });
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
      }
    });
    // 设置好参数之后再show
    popupWindow.showAtLocation(mpblProgress, Gravity.CENTER, 0, 0);
  }

  /**
   * A count of zero reloads concentration info and, in mode 2, opens the prize page. The last
   * argument is the minutes left, e.g. total 600 and current 450 give 150.
   */
  @Override public void showTotalCount(int count) {
    if (!canUpdateUi()) return;
    if (count == 0) {
      focusPresenter.loadConcenInfo();
      if (concentrationType == 2) {
        if (prizeModel == null) return;
        PrizeActivity.startActivity(getActivity(), prizeModel.getPrizeId(), prizeModel.getPrizeRunId(), prizeModel.getChangeStatus(), prizeModel.getTotalFocusMinute() - prizeModel.getCurrentFocusMinute());
      }
    }
  }

  /**
   * With the arguments 18:00 to 06:00 the night images apply; otherwise the layout's own
   * backgrounds stay. It runs only from init, so the background does not change while the fragment
   * lives.
   */
  private void applyTimeBackground() {
    if (ToolUtil.isCurrentInTimeScope(18, 0, 6, 0)) {
      llContainer.setBackgroundResource(R.mipmap.night_main_bg);
      ivBottom.setBackgroundResource(R.mipmap.night_bottom_bg);
    }
  }

  /**
   * Logged in: shows avatar, name and the triangle marker. Logged out: hides them and makes the
   * avatar open the login screen.
   */
  private void refreshUserInfo() {
    RequestOptions options = GlideUtil.getDynamicOptions(true, R.mipmap.icon_headportrait, R.mipmap.icon_headportrait);
    if (LoginUserManager.getInstance().hasLogin()) {// 登录的情况
      imgTriangle.setVisibility(View.VISIBLE);
      User user = UserManager.getInstance().getUser();
      GlideUtil.loadImage(mContext, user.getUserImg(), imgAvatar, options);
      // Turning off clickability stops taps from reaching the login listener left from an earlier
      // logged-out pass.
      imgAvatar.setClickable(false);
      llUserInfo.setVisibility(View.VISIBLE);
      idNikeName.setText(user.getUserName());
      tvLogin.setVisibility(View.GONE);
    } else {
      imgAvatar.setClickable(true);
      imgAvatar.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          LoginActivity.startActivity(getActivity());
        }
      });
      llUserInfo.setVisibility(View.GONE);
      imgTriangle.setVisibility(View.GONE);
      tvLogin.setVisibility(View.VISIBLE);
    }
  }

  private void loadPresenterData() {
    focusPresenter.loadPersonalStatus();
  }

  private void showGuideIfNeeded() {
    if (!SPUtil.getValue("has_show_guide_complete", false)) {
      GuideActivity.startActivity(getActivity());
    }
  }

  /**
   * Both arrows hide at the two edges of the pager. When the adapter has a single page, position 0
   * matches the first branch, so "previous" hides, and "next" hides as well.
   */
  private void updateArrowVisibility() {
    if (currentPosition == 0) {
      ivPrevious.setVisibility(View.INVISIBLE);
    } else if (currentPosition == pagerAdapter.getCount() - 1) {
      ivPrevious.setVisibility(View.VISIBLE);
      ivNext.setVisibility(View.INVISIBLE);
      return;
    } else {
      ivPrevious.setVisibility(View.VISIBLE);
    }
    ivNext.setVisibility(currentPosition < pagerAdapter.getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * Guests are asked to log in, but the dialog's "continue" button still opens the fruit, so
   * logging in is optional.
   */
  private void startFocusOrLogin() {
    if (!LoginUserManager.getInstance().hasLogin()) {
      showLoginDialog(3);
      return;
    }
    openCurrentFruit();
  }

  /**
   * Only type 3 changes the negative button into one that opens the current fruit; for any other
   * type it just closes the dialog.
   */
  private void showLoginDialog(final int type) {
    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    builder.setMessage("你还未登录，为了保证你专注达标后及时领取奖品，请及时登录");
    builder.setCancelable(true);
    String cancelStr = "取消";
    if (type == 3) cancelStr = "继续专注";
    builder.setPositiveButton("去登录", (dialog, which) -> LoginActivity.startActivity(getActivity()));
    builder.setNegativeButton(cancelStr, (dialog, which) -> {
      if (type == 3) openCurrentFruit();
    });
    builder.show();
  }

  /**
   * Builds a new flexbox layout and adapter on every call, so tags from the previous fruit are
   * fully replaced.
   */
  private void showFocusTags(List<FruitModel.FocusTagModel> tags) {
    rvText.setHasFixedSize(true);
    FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
    rvText.setLayoutManager(layoutManager);
    BaseQuickAdapter<FruitModel.FocusTagModel, BaseViewHolder> adapter =
        new BaseQuickAdapter<FruitModel.FocusTagModel, BaseViewHolder>(R.layout.item_focus_tag) {
          @Override protected void convert(@NonNull BaseViewHolder holder, final FruitModel.FocusTagModel model) {
            holder.setText(R.id.tv_focus_tag, model.getLabelName());

            holder.itemView.setOnClickListener(v -> onFocusTagSelected(model));
          }
        };
    rvText.setAdapter(adapter);
    adapter.setNewData(tags);
  }

  /**
   * Stops the rotation when there is nothing to show or the UI cannot update. Otherwise the first
   * user of the group fills the headline avatar and text, and the whole group fills the avatar
   * strip.
   */
  private void showUserRuns(List<FocusUserRuns.AppFocusUserRunsBean> userRuns) {
    if (!canUpdateUi() || userAvatarAdapter == null || focusUserRunGroups == null || focusUserRunGroups.size() <= 0) {
      handler.removeCallbacks(rotateUsersTask);
      return;
    }
    if (userRuns == null || userRuns.size() <= 0) {
      handler.removeCallbacks(rotateUsersTask);
      return;
    }

    FocusUserRuns.AppFocusUserRunsBean bean = userRuns.get(0);

    RequestOptions options = GlideUtil.getDynamicOptions(true, R.mipmap.icon_headportrait, R.mipmap.icon_headportrait);
    GlideUtil.loadImage(mContext, bean.getUserImg(), ivUser, options);
    tvUserFocusTime.setText(getString(R.string.focus_situation, bean.getUserName(), bean.getFocusMinute()));

    // Clears before adding, so the strip shows exactly this group and never piles up earlier ones.
    userAvatarAdapter.clear();
    userAvatarAdapter.addData(userRuns);
  }

  /**
   * Reads the fruit from the FruitFragment at currentPosition. A null fruit leaves the previous
   * time and tags on screen.
   */
  private void refreshFruitDetail() {
    FruitModel fruit = ((FruitFragment) pagerAdapter.getItem(currentPosition)).getFruit();
    if (fruit != null) {
      tvCountDownTime.setText(DateUtils.formatTimeMMSS(fruit.getMinute()));
      showFocusTags(fruit.getAppFruitsProductLabelList());
    }
  }

  /**
   * Only a FruitFragment page updates the cache; currentFruit may become null if that page has no
   * fruit yet.
   */
  private void updateCurrentFruit(int position) {
    if (pagerAdapter == null) return;
    Fragment fragment = pagerAdapter.getItem(position);
    if (fragment != null && fragment instanceof FruitFragment) {
      FruitModel fruit = ((FruitFragment) fragment).getFruit();
      currentFruit = fruit;//缓存当前果实
      // Saved so showFruitsProduct can bring the user back to this fruit after a reload, through
      // selectFruitById.
      if (currentFruit != null) SPUtil.setValue("last_fruit_id", currentFruit.getId());
    }
  }

  /**
   * The guide shows when its flag is unset or the stored version is below 20508. Trace: fresh
   * install, flag false and version 0 → guide, and both are written; the next call sees true and
   * 20508, 20508 > 20508 is false → timer screen.
   */
  private void openCurrentFruit() {
    FruitModel fruit = pagerAdapter.getFruit(currentPosition);
    if (fruit == null) return;
    boolean completedTomatoGuide = SPUtil.getValue("has_show_absorbed_guide_complete", false);
    int lastGuideShowVersion = SPUtil.getValue("last_version_code", 0);
    if (!completedTomatoGuide || 20508 > lastGuideShowVersion) {
      SPUtil.setValue("last_version_code", 20508);
      SPUtil.setValue("has_show_absorbed_guide_complete", true);
      TomatoGuideActivity.startActivity(getActivity(), fruit);
    } else {
      TomatoTimeActivity.startActivity(getActivity(), fruit);
    }
  }

  /**
   * Has no else branch: with no fruit at this position the button keeps its previous image and
   * clickability.
   */
  private void updateCountDownButton() {
    FruitModel fruit = pagerAdapter.getFruit(currentPosition);

    if (fruit != null) {
      btnCountDown.setImageResource(R.mipmap.tomato_time);
      btnCountDown.setClickable(true);
    }
  }

  /**
   * Arrows are INVISIBLE at the edges and invisible views take no taps, so stepping here stays
   * within the pages shown.
   */
  @OnClick(R.id.iv_tomato_next) public void onNextClick() {
    currentPosition++;
    viewPager.setCurrentItem(currentPosition);
    AnalyticsTracker.trackEvent(mContext, "click_fj_shouye_sjlx_xyg");
    updateCountDownButton();
  }

  @OnClick(R.id.iv_tomato_previous) public void onPreviousClick() {
    currentPosition--;
    viewPager.setCurrentItem(currentPosition);
    AnalyticsTracker.trackEvent(mContext, "click_fj_shouye_sjlx_syg");
    updateCountDownButton();
  }

  /**
   * The first tap ever shows the keep-running tip instead; its only button then continues into
   * startFocusOrLogin, so that tap still leads on.
   */
  @OnClick(R.id.btn_countdown) public void onCountDownClick() {
    AnalyticsTracker.trackEvent(mContext, "click_fj_shouye_ks");

    if (SPUtil.getValue("first_count_down", true)) {
      // Cleared before the dialog shows, so the tip appears at most once even if the app closes
      // while it is open.
      SPUtil.setValue("first_count_down", false);
      showFirstUseTip();
      return;
    }
    startFocusOrLogin();
  }

  private void showFirstUseTip() {
    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    builder.setTitle("温馨提示");
    builder.setMessage("开启番茄计时后，为了能正常使用该功能，请保持软件正常运行，避免后台自动关闭");
    builder.setCancelable(false);
    builder.setPositiveButton("我知道了", (dialog, which) -> startFocusOrLogin());
    builder.show();
  }

  @OnClick(R.id.iv_tomato_tip) public void onTipClick() {
    AnalyticsTracker.trackEvent(mContext, "click_main_page_tip");
    PlayingMethodActivity.startActivity(getActivity());
  }

  /**
   * Fruits load asynchronously; their result lands in showFruitsProduct, which refreshes the pager
   * and details.
   */
  protected void refreshContent() {
    refreshUserInfo();
    focusPresenter.loadFruits();
  }

  /**
   * Always shows the day's user count. With no runs it returns before making an adapter, leaving
   * any earlier adapter and rotation as they were.
   */
  @Override public void showFocusUserRuns(FocusUserRuns focusUserRun) {
    tvUserCount.setText(getString(R.string.focuse_todat, focusUserRun.getPropleNum()));
    llFocuseDetail.setVisibility(View.VISIBLE);
    List<FocusUserRuns.AppFocusUserRunsBean> userRuns = focusUserRun.getAppFocusUserRuns();

    if (userRuns == null || userRuns.size() <= 0) return;
    // Starts with no data; showUserRuns fills it one group at a time.
    userAvatarAdapter = new CommonAdapter<FocusUserRuns.AppFocusUserRunsBean>(mContext, R.layout.item_userrun_avatar, null) {
      @Override protected void convert(ViewHolder holder, FocusUserRuns.AppFocusUserRunsBean listBean) {
        ImageView userImg = holder.getView(R.id.iv_user);

        RequestOptions options = GlideUtil.getDynamicOptions(true, R.mipmap.icon_headportrait, R.mipmap.icon_headportrait);
        GlideUtil.loadImage(mContext, listBean.getUserImg(), userImg, options);
      }
    };
    horizontalListView.setAdapter(userAvatarAdapter);
    // Removing first keeps a single rotation queued however many loads arrive. The run is queued
    // before the groups are assigned below, and it reads them only when it fires.
    handler.removeCallbacks(rotateUsersTask);
    handler.postDelayed(rotateUsersTask, 100);

    // Groups are replaced wholesale on every load, and the rotation starts again at the first.
    // The field is static, so every instance of this fragment shares it.
    focusUserRunGroups = CommonUtil.fixedGrouping(userRuns, 5);
    userRunIndex = 0;
  }

  /**
   * Fills the card count, rank and pager. The last-shown fruit is then restored and the detail
   * views are refreshed for whichever position is current.
   */
  @Override public void showFruitsProduct(final FruitsProductModel fruitsProduct) {
    if (!canUpdateUi()) return;
    if (fruitsProduct == null) return;
    llFramCard.setVisibility(View.VISIBLE);
    tvGetTip.setVisibility(View.VISIBLE);
    llFramCard.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AnalyticsTracker.trackEvent(mContext, "click_home_card");
        ExchangeCardActivity.startActivity(getActivity(), fruitsProduct.getExtendCount());
      }
    });
    tvCardnum.setText("" + fruitsProduct.getExtendCount());
    AnimationUtil.startShakeAnimation(ivCard, 10);
    tvRank.setText(getString(R.string.txt_rank, fruitsProduct.getRanking()));
    List<FruitModel> fruits = fruitsProduct.getFruitsList();
    if (pagerAdapter != null) pagerAdapter.setDataList(fruits);
    // Only the first load picks a default; later loads keep the cached fruit until the page
    // changes.
    if (currentFruit == null && !ToolUtil.isEmptyCollects(fruits)) currentFruit = fruits.get(0);

    // -1 means no fruit was saved yet; selectFruitById treats that case specially.
    selectFruitById(SPUtil.getValue("last_fruit_id", -1L));

    updateArrowVisibility();
    refreshFruitDetail();
    updateCountDownButton();
  }

  /**
   * With no saved id and at least 4 fruits it jumps to the fourth page (index 3). Otherwise it
   * selects the page whose fruit id matches; no match leaves the pager where it is. The page
   * change reaches onPageSelected.
   */
  public void selectFruitById(long id) {
    if (pagerAdapter == null || viewPager == null) return;
    List<FruitModel> fruitModelList = pagerAdapter.getFruitModelList();
    if (ToolUtil.isEmptyCollects(fruitModelList)) return;

    if (-1L == id && fruitModelList.size() >= 4) {
      viewPager.setCurrentItem(3, true);
      return;
    }
    for (int i = 0; i < fruitModelList.size(); i++) {
      FruitModel fruitModel = fruitModelList.get(i);
      if (fruitModel != null && fruitModel.getId() == id) {
        viewPager.setCurrentItem(i, true);
        break;
      }
    }
  }

  /**
   * Branches on the prize's concentration type: 0 asks the user to choose a mode, 1 hides the
   * water flake, any other value shows it when it is 2, refreshes progress, posts a progress event
   * and shows a win dialog if the prize was won.
   */
  @Override public void showPrize(PrizeModel prize) {
    if (!canUpdateUi()) return;
    prizeModel = prize;
    concentrationType = prize.getConcenType();
    if (prize.getConcenType() == 0) {
      wfTimePopContainer.setVisibility(View.GONE);
      showPopupWindow();
    } else if (prize.getConcenType() == 1) {
      wfTimePopContainer.setVisibility(View.GONE);
    } else {
      if (concentrationType == 2) {
        wfTimePopContainer.setVisibility(View.VISIBLE);
      }
      refreshPrizeStatus();
      EventUtil.post(new PrizeStatusEvent(PrizeStatusEvent.TYPE_PRIZE_PROGRESS_SUCC, prizeModel.getPrizeRunId()));
      if (prize != null) {
        // 用奖品信息构造报告以展示中奖弹窗
        ReportModel reportModel = new ReportModel();
        reportModel.setIsPrize(prize.getIsWin());
        reportModel.setPrizeName(prize.getPrizeName());
        reportModel.setPrizeIcon(prize.getPrizeIcon());
        reportModel.setPrizeFocusMinute(prize.getTotalFocusMinute());
        reportModel.setContinueDays(prize.getContinueDays());
        showPrizeDialog(reportModel, true);
      }
      // Returns early because refreshPrizeStatus already ran in this branch.
      return;
    }
    refreshPrizeView();
  }

  /**
   * A report answer means the request went through, so the resend count is reset even when the
   * model is null.
   */
  @Override public void showReport(ReportModel model) {
    if (!canUpdateUi()) return;
    if (currentFruit != null) currentFruit.retryCount = 0;

    if (model == null) return;

    handleReport(model);
    EventUtil.post(new PrizeStatusEvent(PrizeStatusEvent.TYPE_GET_FRIUTE));
    refreshContent();
  }

  private boolean showPrizeIfWon(ReportModel reportModel) {
    return showPrizeDialog(reportModel, false);
  }

  /**
   * Shows nothing unless the report has a winning prize. From the prize path, confirming reloads
   * concentration info; from the report path it does nothing more.
   */
  private boolean showPrizeDialog(ReportModel reportModel, boolean fromPrize) {
    if (reportModel == null) return false;
    if (!reportModel.hasWinningPrize()) return false;
    GainPrizeDialogFragment dialog = GainPrizeDialogFragment.newInstance(reportModel);
    dialog.show(getFragmentManager(), "GainPrizeDialogFragment");
    if (fromPrize) {
      dialog.setOnConfirmListener(() -> focusPresenter.loadConcenInfo());
    }
    return true;
  }

  private void refreshPrizeView() {
    refreshPrizeStatus();
  }

  /**
   * At most one dialog per report: a win takes priority, then an unlocked seed, then the plain
   * continue prompt with the focused minutes.
   */
  private void handleReport(ReportModel reportModel) {
    if (showPrizeIfWon(reportModel)) return;
    if (reportModel.hasObtainSeed()) showUnlockDialog(reportModel);
    else showContinueDialog(reportModel.getFocusMinute());
  }

  private void showUnlockDialog(ReportModel model) {
    UnlockDialogFragment.newInstance(model).show(getFragmentManager(), "UnlockDialogFragment");
  }

  private void showContinueDialog(int minute) {
    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    builder.setMessage(getString(R.string.content_continue_focus, minute));
    builder.setCancelable(false);
    builder.setPositiveButton("继续专注", (dialog, which) -> {
    });
    builder.show();
  }

  /**
   * Reminds at most once a day, and only when exactly one day was missed. Trace: last shown
   * yesterday → shows and stores now; a second call today finds isToday true and skips.
   */
  private void showBreakDialog() {
    if (prizeModel == null) return;
    long lastShowTime = SPUtil.getValue("break_tip_dialog_show_time", 0L);
    if (prizeModel.getBreakDays() == 1 && !DateUtils.isToday(lastShowTime)) {
      AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
      builder.setMessage(getString(R.string.tip_break_days_remind, prizeModel.getBreakDays(), 2));
      builder.setCancelable(false);
      builder.setPositiveButton("去补签", (dialog, which) -> SignInRecordActivity.startActivity(getActivity()));
      builder.setNegativeButton("我知道了", (dialog, which) -> {
      });
      builder.show();
      SPUtil.setValue("break_tip_dialog_show_time", DateUtils.getCurrentTimeMillis());
    }
  }

  /**
   * Drives the progress bar from current against total minutes and chooses one tip text. It also
   * runs the daily break reminder, so each refresh may show it.
   */
  private void refreshPrizeStatus() {
    if (prizeModel == null) {
      mpblProgress.setHowDaysToGet(0);
      mpblProgress.setSmoothProgress(0);
      clearProgressText();
      tvTip.setVisibility(View.GONE);
    } else {
      mpblProgress.setHowDaysToGet(prizeModel.getCurrentFocusMinute());
      mpblProgress.setSmoothProgress(DateUtils.getPercent(prizeModel.getCurrentFocusMinute(), prizeModel.getTotalFocusMinute()));
      mpblProgress.setShowPercent(DateUtils.getPercentZeroToOne(prizeModel.getCurrentFocusMinute(), prizeModel.getTotalFocusMinute()));

      clearProgressText();

      // First match wins: today's cap reached, then missed days, then no focus today, then the
      // streak text with continued days and current minutes.
      String tipText = prizeModel.hasArriveTodayTop()
          ? getString(R.string.tip_goon_get_prize, 90, prizeModel.getCurrentFocusMinute())
          : prizeModel.hasBreakDays() ? getString(R.string.tip_continue_focus, prizeModel.getBreakDays(), prizeModel.getCurrentFocusMinute())
              : !prizeModel.hasFocusToday() ? getString(R.string.focus_hour) : getString(R.string.focus_day, prizeModel.getContinueDays(), prizeModel.getCurrentFocusMinute());

      tvTip.setVisibility(View.VISIBLE);
      tvTip.setText(tipText);

      tvHowLongToGet.setText(getString(R.string.tip_how_days_to_get, prizeModel.getTotalFocusMinute()));

      showBreakDialog();
    }
  }

  /**
   * Error code 1 resends the done broadcast while fewer than 3 tries have been made; the receiver
   * then reports again and raises the count. Other codes, or the last try, only show the message.
   */
  @Override public void onErrorWithCode(int code, String msg) {
    if (code == 1 && currentFruit.retryCount < 3) {
      CommonUtil.getApplication().sendBroadcast(new Intent("com.calvofen.tomatotime.ACTION_DONE"));
    } else {
      ToastUtil.showToast(mContext, msg);
    }
  }

  @Override public void onLoadFailed(int code, String msg) {
    ToastUtil.showToast(mContext, msg);
  }

  @Override public void onActionFailed(int code, String msg) {
  }

  @Override public void onReportFailed(int code, String msg) {
  }

  @Override public void showLoading() {
  }

  @Override public void hideLoading() {
  }

  @Override public void showMessage(String msg) {
    hideLoadingDialog();
  }

  @Override public void onJoinStudyRoomFailed(String msg) {
    hideLoadingDialog();
    ToastUtil.showToast(R.string.tip_error_joint_room);
  }

  @Override public void showJoinStudyRoomTip(String msg) {
    hideLoadingDialog();
    if (!TextUtils.isEmpty(msg)) ToastUtil.showToast(msg);
  }

  /**
   * The join-success dialog's callback posts PrizeStatusPoster on the main looper 20 ms later.
   */
  @Override public void onJoinStudyRoomSuccess() {
    hideLoadingDialog();
    StudyRoomJoinFailedDialog.show(getActivity(), getString(R.string.tip_study_room_success),
        () -> new Handler(Looper.getMainLooper()).postDelayed(new PrizeStatusPoster(this), 20));
  }

  /**
   * Posts the jump event 20 ms later on the main looper rather than at once.
   */
  @Override public void onJumpToStudyRoom() {
    hideLoadingDialog();
    Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        EventUtil.post(new PrizeStatusEvent(PrizeStatusEvent.TYPE_JUMP_STUDY));
      }
    }, 20);
  }

  /**
   * Activity status 0 hides the bottle entirely. A non-zero focus state leaves its space but hides
   * it. Otherwise the invitation list is fetched and onBeInvitedListLoaded decides.
   */
  @Override public void onPersonalStatusLoaded() {
    int focusState = focusPresenter.getFocusState();
    if (focusPresenter.getActivityStatus() == 0) {
      ivBottle.setVisibility(View.GONE);
    } else if (focusState != 0) {
      hideLoadingDialog();
      ivBottle.setVisibility(View.INVISIBLE);
    } else {
      focusPresenter.loadBeInvitedList();
    }
  }

  /**
   * The bottle shows only with at least one invitation, and its badge shows the count.
   */
  @Override public void onBeInvitedListLoaded() {
    hideLoadingDialog();
    List beInvitedList = focusPresenter.getBeInvitedList();
    if (beInvitedList != null && beInvitedList.size() > 0) {
      ivBottle.setVisibility(View.VISIBLE);
      tvNum.setText(beInvitedList.size() + "");
    } else {
      ivBottle.setVisibility(View.INVISIBLE);
    }
  }

  @Override public void onRefreshDone() {
  }

  @Override public void onNotify(String message) {
    hideLoadingDialog();
    if (!TextUtils.isEmpty(message)) ToastUtil.showToast(message);
  }

  /**
   * When logged in it reloads personal status, and requests user info if no reset happened today
   * or a reset event came in while hidden. Then any deferred login refresh runs.
   */
  @Override public void onResume() {
    super.onResume();
    if (LoginUserManager.getInstance().hasLogin()) {
      loadPresenterData();
      boolean isResetToday = DateUtils.isToday(SPUtil.getValue("last_reset_time", 0L));
      if (!isResetToday || pendingUserReset) {
        userResetPresenter.requestUserInfo(UserManager.getInstance().getUserId());
        pendingUserReset = false;
      }
    }
    if (pendingLoginRefresh) {
      refreshContent();
      pendingLoginRefresh = false;
    }
    if (pendingFlag) {
      pendingFlag = false;
    }
  }

  /**
   * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
   * catching it lets the handler and event-bus cleanup below still run.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    try {
      CommonUtil.getApplication().unregisterReceiver(doneReceiver);
    } catch (Exception e) {
      e.printStackTrace();
    }
    handler.removeCallbacks(rotateUsersTask);
    EventUtil.unregister(this);
  }

  private void clearProgressText() {
  }

  /**
   * Refreshes now when visible; otherwise onResume runs the refresh later.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onLoginSuccess(LoginStatusEvent event) {
    if (!canUpdateUi()) return;
    if (event == null || !ContextUtils.checkContext(mContext)) return;
    if (mVisibleToUser) refreshContent();
    else pendingLoginRefresh = true;
  }

  /**
   * Requests fresh user info now when visible; otherwise onResume does it through
   * pendingUserReset.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onResetUser(ResetUserEvent event) {
    if (!canUpdateUi()) return;
    if (event == null || !ContextUtils.checkContext(mContext)) return;
    if (mVisibleToUser) {
      userResetPresenter.requestUserInfo(UserManager.getInstance().getUserId());
    } else {
      pendingUserReset = true;
    }
  }

  /**
   * Guests go to login first. Logged-in users open the prize page with the minutes left, as in
   * showTotalCount.
   */
  @OnClick(R.id.lav_tomato_present) public void onPresentClick() {
    if (!LoginUserManager.getInstance().hasLogin()) {
      LoginActivity.startActivity(getActivity());
      return;
    }
    AnalyticsTracker.trackEvent(mContext, "click_fj_shouye_xzjp");
    if (prizeModel == null) return;
    PrizeActivity.startActivity(getActivity(), prizeModel.getPrizeId(), prizeModel.getPrizeRunId(), prizeModel.getChangeStatus(), prizeModel.getTotalFocusMinute() - prizeModel.getCurrentFocusMinute());
  }

  /**
   * Setting mode 0 on give-up means a later zero count in showTotalCount no longer opens the prize
   * page.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onPrizeGiveUp(PrizeStatusEvent event) {
    if (!canUpdateUi()) return;
    // Type 2 (prize given up) clears the concentration mode; types 1 (prize chosen), 2 and 9 reload the page content.
    if (event != null && event.type == PrizeStatusEvent.TYPE_GIVE_UP) {
      concentrationType = 0;
    }
    if (event != null && (event.type == PrizeStatusEvent.TYPE_UPDATE || event.type == PrizeStatusEvent.TYPE_GIVE_UP || event.type == PrizeStatusEvent.TYPE_REREQUEST_FARMCARD)) {
      refreshContent();
    }
  }
}
