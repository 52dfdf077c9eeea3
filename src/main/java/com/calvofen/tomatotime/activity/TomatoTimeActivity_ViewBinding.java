/*
 * Wires TomatoTimeActivity to its layout: the constructor looks up each required view by id and
 * stores it in the activity's fields. Clicks on the six control buttons go through debounced
 * listeners to the activity's single onClick(View). Those six clicked views are also kept here so
 * that unbind can detach their listeners later. Binding must finish before the activity uses any
 * of these fields. unbind may run only once; it nulls both the activity's fields and the kept
 * views.
 */
package com.calvofen.tomatotime.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.view.clockview.MyClockView;

public class TomatoTimeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private TomatoTimeActivity target;

  /**
   * Kept references to the clickable buttons, used only to remove their listeners in unbind.
   */
  private View viewBtnCancel;

  private View viewBtnPause;

  private View viewBtnResume;

  private View viewBtnSkipRest;

  private View viewBtnStart;

  private View viewBtnStartRest;

  @UiThread
  public TomatoTimeActivity_ViewBinding(TomatoTimeActivity target) {
    // Binds against the window's decor view, so every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TomatoTimeActivity_ViewBinding(final TomatoTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these views stops binding here instead of leaving a null field.
    target.rlButtonContainer = Utils.findRequiredView(source, R.id.rl_button_container, "field 'rlButtonContainer'");
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    // castView checks that the found view is a Button; the same view is kept in viewBtnStart so
    // that unbind can clear its listener after the activity field is nulled.
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    viewBtnStart = view;
    // DebouncingOnClickListener drops repeat clicks delivered in quick succession. All six buttons
    // share target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'onClick'");
    target.btnPause = Utils.castView(view, R.id.btn_pause, "field 'btnPause'", Button.class);
    viewBtnPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resume, "field 'btnResume' and method 'onClick'");
    target.btnResume = Utils.castView(view, R.id.btn_resume, "field 'btnResume'", Button.class);
    viewBtnResume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_rest, "field 'btnStartRest' and method 'onClick'");
    target.btnStartRest = Utils.castView(view, R.id.btn_start_rest, "field 'btnStartRest'", Button.class);
    viewBtnStartRest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip_rest, "field 'btnSkipRest' and method 'onClick'");
    target.btnSkipRest = Utils.castView(view, R.id.btn_skip_rest, "field 'btnSkipRest'", Button.class);
    viewBtnSkipRest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views get no listener and are only stored; findRequiredViewAsType does the
    // lookup and the type check in one call.
    target.mImgSoundControl = Utils.findRequiredViewAsType(source, R.id.iv_sound_toggle, "field 'mImgSoundControl'", ImageView.class);
    target.linearLayoutClickView = Utils.findRequiredViewAsType(source, R.id.rl_click_view, "field 'linearLayoutClickView'", RelativeLayout.class);
    target.myClockView = Utils.findRequiredViewAsType(source, R.id.clock_view, "field 'myClockView'", MyClockView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", RelativeLayout.class);
    target.ivCould = Utils.findRequiredViewAsType(source, R.id.iv_cloud, "field 'ivCould'", ImageView.class);
    target.btnClickTip = Utils.findRequiredViewAsType(source, R.id.btn_click_tip, "field 'btnClickTip'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TomatoTimeActivity target = this.target;
    // A second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the unbound layout.
    target.rlButtonContainer = null;
    target.btnStart = null;
    target.btnPause = null;
    target.btnResume = null;
    target.btnCancel = null;
    target.btnStartRest = null;
    target.btnSkipRest = null;
    target.mImgSoundControl = null;
    target.linearLayoutClickView = null;
    target.myClockView = null;
    target.llContainer = null;
    target.ivCould = null;
    target.btnClickTip = null;

    // Each listener captures target, so removing listeners before dropping the kept views stops
    // the view tree from keeping the activity reachable.
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewBtnPause.setOnClickListener(null);
    viewBtnPause = null;
    viewBtnResume.setOnClickListener(null);
    viewBtnResume = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnStartRest.setOnClickListener(null);
    viewBtnStartRest = null;
    viewBtnSkipRest.setOnClickListener(null);
    viewBtnSkipRest = null;
  }
}
