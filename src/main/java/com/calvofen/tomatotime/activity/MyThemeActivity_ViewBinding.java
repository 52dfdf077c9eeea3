/*
 * Binds MyThemeActivity's grid view onto the view tree and clears it in unbind, with no click
 * handlers of its own.
 */
package com.calvofen.tomatotime.activity;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity_ViewBinding;

public class MyThemeActivity_ViewBinding extends ToolBarActivity_ViewBinding {
  private MyThemeActivity target;

  @UiThread
  public MyThemeActivity_ViewBinding(MyThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyThemeActivity_ViewBinding(MyThemeActivity target, View source) {
    super(target, source);

    this.target = target;

    // The grid is found by the gv_fruits id, so the theme layout must contain a GridView with that
    // id.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_fruits, "field 'mGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    MyThemeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    this.target = null;

    target.mGridView = null;

    super.unbind();
  }
}
