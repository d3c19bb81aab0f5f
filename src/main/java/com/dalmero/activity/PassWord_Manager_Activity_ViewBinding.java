/*
 * ButterKnife view binding for PassWord_Manager_Activity: the constructor looks up the five views
 * in the source view and assigns them to the target's fields, and unbind clears them again.
 */
package com.dalmero.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.invest.dalmero.R;

public class PassWord_Manager_Activity_ViewBinding<T extends PassWord_Manager_Activity> implements Unbinder {
  protected T target;

  @UiThread
  public PassWord_Manager_Activity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.rl_password1 = Utils.findRequiredViewAsType(source, R.id.rl_password1, "field 'rl_password1'", RelativeLayout.class);
    target.rl_password2 = Utils.findRequiredViewAsType(source, R.id.rl_password2, "field 'rl_password2'", RelativeLayout.class);
    target.rl_password3 = Utils.findRequiredViewAsType(source, R.id.rl_password3, "field 'rl_password3'", RelativeLayout.class);
    target.rl_password4 = Utils.findRequiredViewAsType(source, R.id.rl_password4, "field 'rl_password4'", RelativeLayout.class);
    target.slipButton = Utils.findRequiredViewAsType(source, R.id.slipButton, "field 'slipButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call has no target left, so it fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_password1 = null;
    target.rl_password2 = null;
    target.rl_password3 = null;
    target.rl_password4 = null;
    target.slipButton = null;

    this.target = null;
  }
}
