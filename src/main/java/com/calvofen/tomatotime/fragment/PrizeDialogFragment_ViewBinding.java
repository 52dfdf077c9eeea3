/*
 * Wires PrizeDialogFragment's views. The constructor finds each required view in source and sets
 * ibOk and mGridView on the target. It attaches debouncing click listeners that call onOkClick,
 * onCancelClick and onChooseGiftClick. It keeps the three clickable views so unbind can remove
 * their listeners and clear the target's fields.
 */
package com.calvofen.tomatotime.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;

/**
 * Binds the OK button, the grid, cancel and the questionnaire link of the prize dialog.
 */
public class PrizeDialogFragment_ViewBinding implements Unbinder {
  private PrizeDialogFragment target;

  private View viewOk;

  private View viewCancel;

  private View viewChooseGift;

  @UiThread
  public PrizeDialogFragment_ViewBinding(final PrizeDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description, when the id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'ibOk' and method 'onOkClick'");
    target.ibOk = Utils.castView(view, R.id.button_ok, "field 'ibOk'", ImageButton.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    // The cancel and gift views get no field on the target. They are kept here only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_gift0, "method 'onChooseGiftClick'");
    viewChooseGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseGiftClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeDialogFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibOk = null;
    target.mGridView = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewChooseGift.setOnClickListener(null);
    viewChooseGift = null;
  }
}
