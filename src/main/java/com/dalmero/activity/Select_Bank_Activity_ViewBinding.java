/*
 * Connects Select_Bank_Activity to its layout for ButterKnife. The constructor looks up each of
 * the 28 bank row ids under the given source view and stores the RelativeLayout in the matching
 * activity field. unbind sets those fields back to null. ButterKnife.bind(this) in the activity
 * creates this object, so the lookups run inside its onCreate, right after setContentView. The
 * binding keeps its target until unbind, and a second unbind throws.
 */
package com.dalmero.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.invest.dalmero.R;

/**
 * T lets subclasses of Select_Bank_Activity reuse this binding for the row fields they inherit.
 */
public class Select_Bank_Activity_ViewBinding<T extends Select_Bank_Activity> implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread, because it reads the view hierarchy of source.
   */
  @UiThread
  public Select_Bank_Activity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not a RelativeLayout, and its message includes the quoted field name. A missing row
    // therefore fails here, during binding, rather than later as a NullPointerException in
    // initView.
    target.rl_bank1 = Utils.findRequiredViewAsType(source, R.id.rl_bank1, "field 'rl_bank1'", RelativeLayout.class);
    target.rl_bank2 = Utils.findRequiredViewAsType(source, R.id.rl_bank2, "field 'rl_bank2'", RelativeLayout.class);
    target.rl_bank3 = Utils.findRequiredViewAsType(source, R.id.rl_bank3, "field 'rl_bank3'", RelativeLayout.class);
    target.rl_bank4 = Utils.findRequiredViewAsType(source, R.id.rl_bank4, "field 'rl_bank4'", RelativeLayout.class);
    target.rl_bank5 = Utils.findRequiredViewAsType(source, R.id.rl_bank5, "field 'rl_bank5'", RelativeLayout.class);
    target.rl_bank6 = Utils.findRequiredViewAsType(source, R.id.rl_bank6, "field 'rl_bank6'", RelativeLayout.class);
    target.rl_bank7 = Utils.findRequiredViewAsType(source, R.id.rl_bank7, "field 'rl_bank7'", RelativeLayout.class);
    target.rl_bank8 = Utils.findRequiredViewAsType(source, R.id.rl_bank8, "field 'rl_bank8'", RelativeLayout.class);
    target.rl_bank9 = Utils.findRequiredViewAsType(source, R.id.rl_bank9, "field 'rl_bank9'", RelativeLayout.class);
    target.rl_bank10 = Utils.findRequiredViewAsType(source, R.id.rl_bank10, "field 'rl_bank10'", RelativeLayout.class);
    target.rl_bank11 = Utils.findRequiredViewAsType(source, R.id.rl_bank11, "field 'rl_bank11'", RelativeLayout.class);
    target.rl_bank12 = Utils.findRequiredViewAsType(source, R.id.rl_bank12, "field 'rl_bank12'", RelativeLayout.class);
    target.rl_bank13 = Utils.findRequiredViewAsType(source, R.id.rl_bank13, "field 'rl_bank13'", RelativeLayout.class);
    target.rl_bank14 = Utils.findRequiredViewAsType(source, R.id.rl_bank14, "field 'rl_bank14'", RelativeLayout.class);
    target.rl_bank15 = Utils.findRequiredViewAsType(source, R.id.rl_bank15, "field 'rl_bank15'", RelativeLayout.class);
    target.rl_bank16 = Utils.findRequiredViewAsType(source, R.id.rl_bank16, "field 'rl_bank16'", RelativeLayout.class);
    target.rl_bank17 = Utils.findRequiredViewAsType(source, R.id.rl_bank17, "field 'rl_bank17'", RelativeLayout.class);
    target.rl_bank18 = Utils.findRequiredViewAsType(source, R.id.rl_bank18, "field 'rl_bank18'", RelativeLayout.class);
    target.rl_bank19 = Utils.findRequiredViewAsType(source, R.id.rl_bank19, "field 'rl_bank19'", RelativeLayout.class);
    target.rl_bank20 = Utils.findRequiredViewAsType(source, R.id.rl_bank20, "field 'rl_bank20'", RelativeLayout.class);
    target.rl_bank21 = Utils.findRequiredViewAsType(source, R.id.rl_bank21, "field 'rl_bank21'", RelativeLayout.class);
    target.rl_bank22 = Utils.findRequiredViewAsType(source, R.id.rl_bank22, "field 'rl_bank22'", RelativeLayout.class);
    target.rl_bank23 = Utils.findRequiredViewAsType(source, R.id.rl_bank23, "field 'rl_bank23'", RelativeLayout.class);
    target.rl_bank24 = Utils.findRequiredViewAsType(source, R.id.rl_bank24, "field 'rl_bank24'", RelativeLayout.class);
    target.rl_bank25 = Utils.findRequiredViewAsType(source, R.id.rl_bank25, "field 'rl_bank25'", RelativeLayout.class);
    target.rl_bank26 = Utils.findRequiredViewAsType(source, R.id.rl_bank26, "field 'rl_bank26'", RelativeLayout.class);
    target.rl_bank27 = Utils.findRequiredViewAsType(source, R.id.rl_bank27, "field 'rl_bank27'", RelativeLayout.class);
    target.rl_bank28 = Utils.findRequiredViewAsType(source, R.id.rl_bank28, "field 'rl_bank28'", RelativeLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version so that the 28 row fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its row views; after this the activity
    // must not touch rl_bank1 to rl_bank28.
    target.rl_bank1 = null;
    target.rl_bank2 = null;
    target.rl_bank3 = null;
    target.rl_bank4 = null;
    target.rl_bank5 = null;
    target.rl_bank6 = null;
    target.rl_bank7 = null;
    target.rl_bank8 = null;
    target.rl_bank9 = null;
    target.rl_bank10 = null;
    target.rl_bank11 = null;
    target.rl_bank12 = null;
    target.rl_bank13 = null;
    target.rl_bank14 = null;
    target.rl_bank15 = null;
    target.rl_bank16 = null;
    target.rl_bank17 = null;
    target.rl_bank18 = null;
    target.rl_bank19 = null;
    target.rl_bank20 = null;
    target.rl_bank21 = null;
    target.rl_bank22 = null;
    target.rl_bank23 = null;
    target.rl_bank24 = null;
    target.rl_bank25 = null;
    target.rl_bank26 = null;
    target.rl_bank27 = null;
    target.rl_bank28 = null;

    // Clearing target comes last. It releases the activity and makes any later unbind hit the
    // check above.
    this.target = null;
  }
}
