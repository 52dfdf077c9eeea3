/*
 * Looks up the sapling and lock image views by id into a FruitFragment's fields, throwing if
 * either is missing; unbind nulls them and throws on a second call.
 */
package com.calvofen.tomatotime.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;

public class FruitFragment_ViewBinding implements Unbinder {
  private FruitFragment target;

  @UiThread
  public FruitFragment_ViewBinding(FruitFragment target, View source) {
    this.target = target;

    target.ivSapling = Utils.findRequiredViewAsType(source, R.id.iv_sapling, "field 'ivSapling'", ImageView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FruitFragment target = this.target;
    // target doubles as the bound flag: null means already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSapling = null;
    target.ivLock = null;
  }
}
