/*
 * Connects TomatoFragment's fields to views in its inflated layout and routes five clickable views
 * to its handler methods. The constructor must receive a view that contains every listed id, since
 * each lookup is required and fails rather than leaving a field null. unbind reverses the work
 * once: it nulls every bound field on the fragment, then detaches the five click listeners held in
 * this object's own fields.
 */
package com.calvofen.tomatotime.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.view.HorizontalListView;
import com.calvofen.tomatotime.view.MagicProgressBarLayout;
import com.calvofen.tomatotime.view.WaterFlake;

public class TomatoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private TomatoFragment target;

  /**
   * The views below are kept only so unbind can remove the listeners attached to them; their
   * handlers are onCountDownClick, onTipClick, onNextClick, onPreviousClick and onPresentClick.
   */
  private View viewCountDown;

  private View viewTip;

  private View viewNext;

  private View viewPrevious;

  private View viewPresent;

  /**
   * Runs on the UI thread and binds in a fixed order; the first missing id or wrong view type
   * stops the constructor with an exception, leaving the later fields unset.
   */
  @UiThread
  public TomatoFragment_ViewBinding(final TomatoFragment target, View source) {
    this.target = target;

    View view;
    target.mpblProgress = Utils.findRequiredViewAsType(source, R.id.mpbl_progress, "field 'mpblProgress'", MagicProgressBarLayout.class);
    // Views that are both a field and a click target are found once as a plain View, then cast to
    // the field's type, and the same object is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_present, "field 'ivPresent' and method 'onPresentClick'");
    target.ivPresent = Utils.castView(view, R.id.iv_present, "field 'ivPresent'", LottieAnimationView.class);
    viewPresent = view;
    // Each handler is wrapped in DebouncingOnClickListener, which ignores clicks arriving in quick
    // succession, so a double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPresentClick();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvHowLongToGet = Utils.findRequiredViewAsType(source, R.id.tv_how_long_to_get, "field 'tvHowLongToGet'", TextView.class);
    // Field names and ids differ in several lines, such as viewPager for vp_storage_area; the id
    // decides which view is found, and the quoted string only names the field in error messages.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_storage_area, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onPreviousClick'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    viewPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onNextClick'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // The time pop container is bound as the project's WaterFlake type, and the countdown text is
    // the view with id time.
    target.wfTimePopContainer = Utils.findRequiredViewAsType(source, R.id.water_flake_time_pop_container, "field 'wfTimePopContainer'", WaterFlake.class);
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvCountDownTime'", TextView.class);
    // The countdown button is an ImageView that also drives onCountDownClick.
    view = Utils.findRequiredView(source, R.id.btn_count, "field 'btnCountDown' and method 'onCountDownClick'");
    target.btnCountDown = Utils.castView(view, R.id.btn_count, "field 'btnCountDown'", ImageView.class);
    viewCountDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountDownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip, "field 'ivTip' and method 'onTipClick'");
    target.ivTip = Utils.castView(view, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    viewTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTipClick();
      }
    });
    // From here on the lookups only fill fields; none of these views gets a click listener from
    // this binding.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.imgTriangle = Utils.findRequiredViewAsType(source, R.id.img_triangle, "field 'imgTriangle'", ImageView.class);
    target.ivRoom = Utils.findRequiredViewAsType(source, R.id.iv_room, "field 'ivRoom'", ImageView.class);
    // ivBottle is typed as RelativeLayout, so the view with id iv_bottle must be one or the cast
    // fails.
    target.ivBottle = Utils.findRequiredViewAsType(source, R.id.iv_bottle, "field 'ivBottle'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rvText = Utils.findRequiredViewAsType(source, R.id.rv_text, "field 'rvText'", RecyclerView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.flFocus = Utils.findRequiredViewAsType(source, R.id.fl_focus, "field 'flFocus'", FrameLayout.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", RelativeLayout.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.idNikeName = Utils.findRequiredViewAsType(source, R.id.id_nike_name, "field 'idNikeName'", TextView.class);
    target.tvCardnum = Utils.findRequiredViewAsType(source, R.id.tv_cardnum, "field 'tvCardnum'", TextView.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.llFramCard = Utils.findRequiredViewAsType(source, R.id.ll_fram_card, "field 'llFramCard'", LinearLayout.class);
    target.tvGetTip = Utils.findRequiredViewAsType(source, R.id.tv_get_tip, "field 'tvGetTip'", TextView.class);
    // The horizontal list is bound as the project's own HorizontalListView type.
    target.horizontalListView = Utils.findRequiredViewAsType(source, R.id.hlv_content, "field 'horizontalListView'", HorizontalListView.class);
    target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'tvUserCount'", TextView.class);
    target.tvUserFocusTime = Utils.findRequiredViewAsType(source, R.id.tv_user_focus_time, "field 'tvUserFocusTime'", TextView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.llFocuseDetail = Utils.findRequiredViewAsType(source, R.id.ll_focuse_detail, "field 'llFocuseDetail'", LinearLayout.class);
  }

  /**
   * Must be called at most once; afterwards the fragment's view fields are all null, so fragment
   * code that touches them must not run after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    TomatoFragment target = this.target;
    // A second call throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added to the constructor
    // needs a matching line here to be released.
    target.mpblProgress = null;
    target.ivPresent = null;
    target.tvTip = null;
    target.tvHowLongToGet = null;
    target.viewPager = null;
    target.ivPrevious = null;
    target.ivNext = null;
    target.wfTimePopContainer = null;
    target.tvCountDownTime = null;
    target.btnCountDown = null;
    target.ivTip = null;
    target.imgAvatar = null;
    target.imgTriangle = null;
    target.ivRoom = null;
    target.ivBottle = null;
    target.tvNum = null;
    target.rvText = null;
    target.tvFocus = null;
    target.flFocus = null;
    target.ivBottom = null;
    target.llContainer = null;
    target.tvLogin = null;
    target.llUserInfo = null;
    target.idNikeName = null;
    target.tvCardnum = null;
    target.ivCard = null;
    target.tvRank = null;
    target.llFramCard = null;
    target.tvGetTip = null;
    target.horizontalListView = null;
    target.tvUserCount = null;
    target.tvUserFocusTime = null;
    target.ivUser = null;
    target.llFocuseDetail = null;

    // Listeners are removed through the views this object kept, since the fragment's fields were
    // just nulled.
    viewPresent.setOnClickListener(null);
    viewPresent = null;
    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewCountDown.setOnClickListener(null);
    viewCountDown = null;
    viewTip.setOnClickListener(null);
    viewTip = null;
  }
}
