/*
 * Binds and releases the fragment's web container. The constructor finds R.id.content in the given
 * root and stores it as a RelativeLayout, failing if it is missing or of another type. unbind
 * clears the field and throws if called a second time.
 */
package com.calvofen.tomatotime.pk;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvofen.tomatotime.R;

public class SignWebFragment_ViewBinding implements Unbinder {
  private SignWebFragment fragment;

  @UiThread
  public SignWebFragment_ViewBinding(SignWebFragment fragment, View source) {
    this.fragment = fragment;

    fragment.webContainer = Utils.findRequiredViewAsType(source, R.id.content, "field 'webContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignWebFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.webContainer = null;
  }
}
