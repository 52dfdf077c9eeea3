/*
 * Looks up the required noise grid for NoiseDialogFragment and attaches a debouncing listener to
 * tvConfirm. unbind removes that listener, clears the grid field and throws if called again.
 */
package com.calvofen.tomatotime.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.view.MyGridView;

/**
 * Binds the noise grid and routes the confirm button to onConfirmClick.
 */
public class NoiseDialogFragment_ViewBinding implements Unbinder {
  private NoiseDialogFragment target;

  private View viewConfirm;

  @UiThread
  public NoiseDialogFragment_ViewBinding(final NoiseDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onConfirmClick'");
    viewConfirm = view;
    // The listener captures target, which is why unbind must remove it to release the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoiseDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;

    // viewConfirm is the only reference the binding keeps to the button, so it is the only view
    // whose listener is detached.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
