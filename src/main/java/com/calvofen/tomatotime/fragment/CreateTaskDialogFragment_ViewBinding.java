/*
 * Connects CreateTaskDialogFragment to its inflated view. It looks up the grid and the name field
 * into the fragment's fields and routes taps on the cancel and OK views to the fragment's
 * handlers. unbind undoes all of it.
 */
package com.calvofen.tomatotime.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;

public class CreateTaskDialogFragment_ViewBinding implements Unbinder {
  private CreateTaskDialogFragment target;

  private View cancelView;

  private View okView;

  @UiThread
  public CreateTaskDialogFragment_ViewBinding(final CreateTaskDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to be present in source with the given type; the description
    // string names the field in the error.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    cancelView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onOkClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CreateTaskDialogFragment target = this.target;
    // target is cleared first, so any later call to unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.edtName = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
