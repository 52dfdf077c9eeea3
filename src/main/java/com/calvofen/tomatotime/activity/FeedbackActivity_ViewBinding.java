/*
 * Binds FeedbackActivity's views and its two click handlers onto the view tree, and undoes both in
 * unbind. The constructor looks up each required view by id, stores it in the activity's field and
 * attaches debounced listeners to the feedback and copy views. It keeps its own references to
 * those two views so unbind can detach the listeners. unbind clears every field it set and then
 * defers to the parent binding.
 */
package com.calvofen.tomatotime.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends ToolBarActivity_ViewBinding {
  private FeedbackActivity target;

  private View viewFeedback;

  private View viewCopy;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With no explicit source, the lookup runs against the activity window's decor view, so every
    // id must exist somewhere in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    // One view lookup serves two purposes: the tvFeedback field and the onFeedbackClick handler.
    // The description string names both so that a failed lookup reports what needed it.
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onFeedbackClick'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    viewFeedback = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a fast double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClick();
      }
    });
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", RelativeLayout.class);
    // tv_copy is looked up only to attach onCopyClick, since the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onCopyClick'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be unbound
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvContent = null;
    target.etFeedback = null;
    target.tvFeedback = null;
    target.llFeedback = null;

    // The listeners are removed before the view references are dropped. Otherwise the anonymous
    // listeners, which capture the activity, would stay attached to the views.
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;

    super.unbind();
  }
}
