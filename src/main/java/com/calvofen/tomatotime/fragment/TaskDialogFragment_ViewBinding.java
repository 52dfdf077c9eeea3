/*
 * Connects TaskDialogFragment to its inflated layout: the constructor finds the grid and the two
 * buttons by id and routes their clicks to onEditClick and onCancelClick, and unbind undoes all of
 * it.
 */
package com.calvofen.tomatotime.fragment;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;

public class TaskDialogFragment_ViewBinding implements Unbinder {
  private TaskDialogFragment target;

  private View viewEdit;

  private View viewCancel;

  @UiThread
  public TaskDialogFragment_ViewBinding(final TaskDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_tasks, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onEditClick'");
    viewEdit = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDialogFragment target = this.target;
    // Unbinding is allowed once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;

    // Clearing the listeners removes the link from the views back to the fragment.
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
