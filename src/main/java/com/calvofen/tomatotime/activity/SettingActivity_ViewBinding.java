/*
 * Binds SettingActivity's logout button and two switches, and sends clicks on four views to their
 * handlers. The about, agreement and policy rows get listeners but have no fields on the activity,
 * so this class keeps them for unbind. unbind nulls the three fields, removes all four listeners,
 * and throws if it is called again.
 */
package com.calvofen.tomatotime.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity_ViewBinding;

public class SettingActivity_ViewBinding extends ToolBarActivity_ViewBinding {
  private SettingActivity target;

  private View viewLogout;

  private View viewAboutUs;

  private View viewUserAgreement;

  private View viewPrivacyPolicy;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The logout button is both a field and a click target, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onLogoutClick'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", Button.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    // The switches are bound without click listeners; SettingActivity.initViews attaches their
    // change listeners.
    target.switch_bubbly = Utils.findRequiredViewAsType(source, R.id.switch_bubbly, "field 'switch_bubbly'", SwitchCompat.class);
    target.switchRing = Utils.findRequiredViewAsType(source, R.id.switchRing, "field 'switchRing'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.llAboutUs, "method 'onAboutUsClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutUsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llUserAgreement, "method 'onUserAgreementClick'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserAgreementClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivacyPolicy, "method 'onPrivacyPolicyClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogout = null;
    target.switch_bubbly = null;
    target.switchRing = null;

    // Each of the four stored views has its listener removed so none keeps the activity reachable.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;

    super.unbind();
  }
}
