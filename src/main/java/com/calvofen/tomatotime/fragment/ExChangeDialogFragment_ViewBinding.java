/*
 * Binds ExChangeDialogFragment to its view. It fills the prize title and card count fields and
 * routes debounced taps on the cancel and OK views to the fragment's handlers. unbind releases the
 * fields and listeners and may run only once.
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

public class ExChangeDialogFragment_ViewBinding implements Unbinder {
  private ExChangeDialogFragment target;

  private View cancelView;

  private View okView;

  @UiThread
  public ExChangeDialogFragment_ViewBinding(final ExChangeDialogFragment target, View source) {
    this.target = target;

    View view;
    // Both text views must exist with these ids and be TextViews, or binding fails at once.
    target.tvPrizeTitle = Utils.findRequiredViewAsType(source, R.id.tv_prize_title, "field 'tvPrizeTitle'", TextView.class);
    target.tvCardWant = Utils.findRequiredViewAsType(source, R.id.tv_card_want, "field 'tvCardWant'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
    cancelView = view;
    // Debounced, so fast double taps reach the handler once.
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
    ExChangeDialogFragment target = this.target;
    // A second unbind throws here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrizeTitle = null;
    target.tvCardWant = null;

    // Listeners are removed from the views before the references are dropped, so the views no
    // longer hold the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
