/*
 * Binds tvContent to PrizeIndexActivity and sends taps on the copy view to onCopyClick. The copy
 * view has no field on the activity, so only this class holds it, and unbind needs it to detach
 * the listener. unbind nulls both and throws if it is called a second time.
 */
package com.calvofen.tomatotime.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity_ViewBinding;

public class PrizeIndexActivity_ViewBinding extends ToolBarActivity_ViewBinding {
  private PrizeIndexActivity target;

  private View viewCopy;

  @UiThread
  public PrizeIndexActivity_ViewBinding(PrizeIndexActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrizeIndexActivity_ViewBinding(final PrizeIndexActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // No activity field takes this view, so the error message names only the method.
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onCopyClick'");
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
    PrizeIndexActivity target = this.target;
    // A repeat call throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    // Detaching the listener drops the reference it holds to the activity.
    viewCopy.setOnClickListener(null);
    viewCopy = null;

    super.unbind();
  }
}
