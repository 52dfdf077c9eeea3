/*
 * Connects PrizeDetailActivity's annotated view fields to the views in its layout and sends taps
 * on the add button to onAddClick. The constructor looks up each id under the source view and
 * fails with a message naming the field when a required view is missing or has the wrong type.
 * unbind reverses this by nulling the fields and detaching the click listener, and it can succeed
 * only once per binding.
 */
package com.calvofen.tomatotime.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity_ViewBinding;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class PrizeDetailActivity_ViewBinding extends ToolBarActivity_ViewBinding {
  /**
   * The activity whose fields get filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private PrizeDetailActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View viewBtnAdd;

  @UiThread
  public PrizeDetailActivity_ViewBinding(PrizeDetailActivity target) {
    // Uses the window's decor view as the lookup root, so this only works after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrizeDetailActivity_ViewBinding(final PrizeDetailActivity target, View source) {
    // The superclass binds the toolbar-level views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.picBanner = Utils.findRequiredViewAsType(source, R.id.picBanner, "field 'picBanner'", Banner.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvContinueDays = Utils.findRequiredViewAsType(source, R.id.tvContinueDays, "field 'tvContinueDays'", TextView.class);
    target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tvValidTime, "field 'tvValidTime'", TextView.class);
    target.tvSendOutStatus = Utils.findRequiredViewAsType(source, R.id.tvSendOutStatus, "field 'tvSendOutStatus'", TextView.class);
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tvExpressCompany, "field 'tvExpressCompany'", TextView.class);
    target.tvTrackingNumber = Utils.findRequiredViewAsType(source, R.id.tvTrackingNumber, "field 'tvTrackingNumber'", TextView.class);
    // Bound as a plain View with no cast, because only its visibility is changed.
    target.llShippingAddressContainer = Utils.findRequiredView(source, R.id.llShippingAddressContainer, "field 'llShippingAddressContainer'");
    target.tvShippingAddressName = Utils.findRequiredViewAsType(source, R.id.tvShippingAddressName, "field 'tvShippingAddressName'", TextView.class);
    target.tvShippingAddress = Utils.findRequiredViewAsType(source, R.id.tvShippingAddress, "field 'tvShippingAddress'", TextView.class);
    // Looked up once, then cast for the field and reused for the listener; the message names both
    // the field and the method so a failure points at both.
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAddClick'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    target.tvPrizeName = Utils.findRequiredViewAsType(source, R.id.tvPrizeName, "field 'tvPrizeName'", TextView.class);
  }

  @Override
  public void unbind() {
    PrizeDetailActivity target = this.target;
    // A second unbind throws instead of silently passing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picBanner = null;
    target.circleIndicator = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvContinueDays = null;
    target.tvValidTime = null;
    target.tvSendOutStatus = null;
    target.tvExpressCompany = null;
    target.tvTrackingNumber = null;
    target.llShippingAddressContainer = null;
    target.tvShippingAddressName = null;
    target.tvShippingAddress = null;
    target.btnAdd = null;
    target.tvPrizeName = null;

    // Removing the listener keeps the button from holding a reference to the activity through the
    // anonymous class.
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;

    // Runs last, so the base toolbar bindings are cleared after this screen's own.
    super.unbind();
  }
}
