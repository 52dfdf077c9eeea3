/*
 * Connects UnlockDialogFragment to its layout: binds the icon, title and subtitle fields by id and
 * routes the cancel, to-farm and continue-focus buttons to their handlers; unbind releases all of
 * it once.
 */
package com.calvofen.tomatotime.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;

public class UnlockDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private UnlockDialogFragment target;

  /**
   * Kept only so unbind can detach the listeners; none of these three buttons is stored on the
   * fragment.
   */
  private View viewCancel;

  private View viewToFarm;

  private View viewContinueFocus;

  @UiThread
  public UnlockDialogFragment_ViewBinding(final UnlockDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so the layout
    // must contain all six ids.
    target.ivFruitIcon = Utils.findRequiredViewAsType(source, R.id.iv_jie_bao, "field 'ivFruitIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    viewCancel = view;
    // Debounced, so quick repeated taps on a button invoke its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_farm, "method 'onToFarmClick'");
    viewToFarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToFarmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue_focus, "method 'onContinueFocusClick'");
    viewContinueFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueFocusClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field and listener set in the constructor is undone here, so an addition in one place
    // needs a match in the other.
    target.ivFruitIcon = null;
    target.tvTitle = null;
    target.tvSubTitle = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewToFarm.setOnClickListener(null);
    viewToFarm = null;
    viewContinueFocus.setOnClickListener(null);
    viewContinueFocus = null;
  }
}
