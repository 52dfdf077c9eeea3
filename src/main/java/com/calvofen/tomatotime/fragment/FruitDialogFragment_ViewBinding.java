/*
 * Connects a FruitDialogFragment to its layout: the OK button and grid go into fields, and OK and
 * cancel clicks reach onOkClick and onCancelClick through DebouncingOnClickListener wrappers. A
 * missing view throws during lookup.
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

public class FruitDialogFragment_ViewBinding implements Unbinder {
  private FruitDialogFragment target;

  private View viewCancel;

  private View viewOk;

  @UiThread
  public FruitDialogFragment_ViewBinding(final FruitDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_ok, "field 'ibOk' and method 'onOkClick'");
    target.ibOk = Utils.castView(view, R.id.ib_ok, "field 'ibOk'", ImageButton.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    // Cancel has no fragment field; viewCancel is its only reference, used to detach the listener
    // in unbind.
    view = Utils.findRequiredView(source, R.id.ib_cancel, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FruitDialogFragment target = this.target;
    // unbind works once; target turning null marks the bindings cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibOk = null;
    target.mGridView = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
