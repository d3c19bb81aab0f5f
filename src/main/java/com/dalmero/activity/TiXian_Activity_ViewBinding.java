/*
 * ButterKnife binder for TiXian_Activity. The constructor finds the three views by id in source
 * and assigns them to the activity's package-visible fields. unbind sets those fields and the
 * target back to null, so a second unbind throws.
 */
package com.dalmero.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.invest.dalmero.R;

public class TiXian_Activity_ViewBinding<T extends TiXian_Activity> implements Unbinder {
  protected T target;

  @UiThread
  public TiXian_Activity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // is of another type.
    target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
    target.et_jine = Utils.findRequiredViewAsType(source, R.id.et_jine, "field 'et_jine'", EditText.class);
    target.btn_tixian = Utils.findRequiredViewAsType(source, R.id.btn_tixian, "field 'btn_tixian'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_yue = null;
    target.et_jine = null;
    target.btn_tixian = null;

    this.target = null;
  }
}
