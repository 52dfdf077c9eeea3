/*
 * Binds the prize fragment's grid and card-count label from its inflated view through Butter
 * Knife, and throws if either id is missing or has the wrong type. unbind clears those fields and
 * the stored target, so a second call throws IllegalStateException.
 */
package com.calvofen.tomatotime.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;

public class FarmCardExchangePrizeFragment_ViewBinding implements Unbinder {
  private FarmCardExchangePrizeFragment target;

  @UiThread
  public FarmCardExchangePrizeFragment_ViewBinding(FarmCardExchangePrizeFragment target,
      View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmCardExchangePrizeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.tvCardNum = null;
  }
}
