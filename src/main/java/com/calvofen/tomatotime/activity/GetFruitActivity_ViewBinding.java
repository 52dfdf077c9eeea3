/*
 * Binds GetFruitActivity's grid, counter text and claim button onto the view tree, and clears them
 * in unbind. It sets no click handlers, because the activity attaches its own listener to the
 * claim button.
 */
package com.calvofen.tomatotime.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity_ViewBinding;

public class GetFruitActivity_ViewBinding extends ToolBarActivity_ViewBinding {
  private GetFruitActivity target;

  @UiThread
  public GetFruitActivity_ViewBinding(GetFruitActivity target) {
    // With no explicit source, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetFruitActivity_ViewBinding(GetFruitActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a layout missing gv_fruits, tv_have_count or iv_get_fruit fails
    // at bind time rather than later.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_fruits, "field 'mGridView'", GridView.class);
    target.tvHaveCount = Utils.findRequiredViewAsType(source, R.id.tv_have_count, "field 'tvHaveCount'", TextView.class);
    target.ivGetfruit = Utils.findRequiredViewAsType(source, R.id.iv_get_fruit, "field 'ivGetfruit'", ImageView.class);
  }

  @Override
  public void unbind() {
    GetFruitActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mGridView = null;
    target.tvHaveCount = null;
    target.ivGetfruit = null;

    super.unbind();
  }
}
