/*
 * Looks up WhiteNoiseActivity's views by id under a given root, stores them in the activity's
 * fields and wires two click handlers; unbind undoes all of it. Every lookup is required: a
 * missing id or a view of another type fails in the constructor, and the strings name the field
 * and method for that error. The two clickable views are also kept in fields of their own, so
 * unbind can still remove their listeners after it has nulled the activity's fields.
 */
package com.calvofen.tomatotime.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;

/**
 * Binds WhiteNoiseActivity's header and list, and its cancel and header clicks.
 */
public class WhiteNoiseActivity_ViewBinding implements Unbinder {
  private WhiteNoiseActivity target;

  private View viewHeaderContainer;

  private View viewCancel;

  @UiThread
  public WhiteNoiseActivity_ViewBinding(WhiteNoiseActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhiteNoiseActivity_ViewBinding(final WhiteNoiseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_header_container, "field 'flHeaderContainer' and method 'onHeaderContainerClick'");
    target.flHeaderContainer = Utils.castView(view, R.id.fl_header_container, "field 'flHeaderContainer'", FrameLayout.class);
    viewHeaderContainer = view;
    // The debouncing listener collapses rapid repeated taps, so the handler is not run several
    // times for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onCancelClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.tvFocusTime = Utils.findRequiredViewAsType(source, R.id.tv_focus_time, "field 'tvFocusTime'", TextView.class);
    target.tvFocusResult = Utils.findRequiredViewAsType(source, R.id.tv_focus_result, "field 'tvFocusResult'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_survey_result_list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteNoiseActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws; each binding must be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHeaderContainer = null;
    target.ivCancel = null;
    target.ivIcon = null;
    target.tvName = null;
    target.ivProgress = null;
    target.tvFocusTime = null;
    target.tvFocusResult = null;
    target.mListView = null;

    // Listeners are removed so the views no longer call back into the activity once it is unbound.
    viewHeaderContainer.setOnClickListener(null);
    viewHeaderContainer = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
