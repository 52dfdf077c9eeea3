/*
 * Connects a FarmFragment to its inflated layout: the constructor looks up each annotated view by
 * id into the fragment's fields and routes clicks on four views to the fragment's handler methods.
 * Lookups go through the ButterKnife Utils helpers, which throw when a required view is absent or
 * has the wrong type, naming the field in the message. Click listeners are
 * DebouncingOnClickListener instances, which drop rapid repeat clicks. unbind reverses all of it
 * and may be called only once.
 */
package com.calvofen.tomatotime.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;

public class FarmFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads its null value to detect a second call.
   */
  private FarmFragment target;

  /**
   * Views holding click listeners are kept so unbind can detach them after the fragment's fields
   * are nulled; tv_playing_method has no fragment field, so its entry here is its only reference.
   */
  private View viewGetFruit;

  private View viewMarket;

  private View viewOneKeyCharge;

  private View viewPlayingMethod;

  @UiThread
  public FarmFragment_ViewBinding(final FarmFragment target, View source) {
    this.target = target;

    View view;
    target.ivCloud = Utils.findRequiredViewAsType(source, R.id.iv_cloud, "field 'ivCloud'", ImageView.class);
    target.ivFarmWindmillLeaf = Utils.findRequiredViewAsType(source, R.id.iv_farm_windmill_leaf, "field 'ivFarmWindmillLeaf'", ImageView.class);
    target.tvRetroactiveCardNum = Utils.findRequiredViewAsType(source, R.id.tv_exchange_card_num, "field 'tvRetroactiveCardNum'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.tvShortFruitNum = Utils.findRequiredViewAsType(source, R.id.tv_short_fruit_num, "field 'tvShortFruitNum'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    // One lookup serves both the field and the click target; the message names both uses, so a
    // missing view reports each.
    view = Utils.findRequiredView(source, R.id.iv_one_key_charge, "field 'ivOneKeyCharge' and method 'onOneKeyChargeClick'");
    target.ivOneKeyCharge = Utils.castView(view, R.id.iv_one_key_charge, "field 'ivOneKeyCharge'", ImageView.class);
    viewOneKeyCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOneKeyChargeClick();
      }
    });
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_market, "field 'ivMarket' and method 'onMarketClick'");
    target.ivMarket = Utils.castView(view, R.id.iv_market, "field 'ivMarket'", ImageView.class);
    viewMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMarketClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_fruit, "field 'ivGetFruit' and method 'onFruitGet'");
    target.ivGetFruit = Utils.castView(view, R.id.iv_get_fruit, "field 'ivGetFruit'", ImageView.class);
    viewGetFruit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFruitGet();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_playing_method, "method 'onPlayingMethodClick'");
    viewPlayingMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayingMethodClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmFragment target = this.target;
    // A second unbind throws rather than quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCloud = null;
    target.ivFarmWindmillLeaf = null;
    target.tvRetroactiveCardNum = null;
    target.tvPeople = null;
    target.tvShortFruitNum = null;
    target.mGridView = null;
    target.ivOneKeyCharge = null;
    target.ivHeadIcon = null;
    target.tvNickName = null;
    target.ivMarket = null;
    target.ivGetFruit = null;

    // Removing the listeners stops these views from holding handler objects that reference the
    // fragment.
    viewOneKeyCharge.setOnClickListener(null);
    viewOneKeyCharge = null;
    viewMarket.setOnClickListener(null);
    viewMarket = null;
    viewGetFruit.setOnClickListener(null);
    viewGetFruit = null;
    viewPlayingMethod.setOnClickListener(null);
    viewPlayingMethod = null;
  }
}
