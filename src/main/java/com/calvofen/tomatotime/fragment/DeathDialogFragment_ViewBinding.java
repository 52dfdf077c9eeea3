/*
 * Binds DeathDialogFragment to its view. It fills the title field and sends taps on the cancel and
 * OK views to the fragment's two handlers, with repeat taps debounced. unbind reverses this and
 * may run only once.
 */
package com.calvofen.tomatotime.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;

public class DeathDialogFragment_ViewBinding implements Unbinder {
  private DeathDialogFragment target;

  private View cancelView;

  private View okView;

  @UiThread
  public DeathDialogFragment_ViewBinding(final DeathDialogFragment target, View source) {
    this.target = target;

    View view;
    // Binding fails at once if the layout has no tv_title or if that view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onOkClick'");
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
    DeathDialogFragment target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching views already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
