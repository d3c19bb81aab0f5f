/*
 * ButterKnife binder for Find_Pay_Psd: the constructor looks up the four views by id in source and
 * assigns them to the target's fields, and unbind sets them back to null.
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

public class Find_Pay_Psd_ViewBinding<T extends Find_Pay_Psd> implements Unbinder {
  protected T target;

  @UiThread
  public Find_Pay_Psd_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name labels that error.
    target.et_phone_email = Utils.findRequiredViewAsType(source, R.id.et_phone_email, "field 'et_phone_email'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.btn_to_submit = Utils.findRequiredViewAsType(source, R.id.btn_to_submit, "field 'btn_to_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_phone_email = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.btn_to_submit = null;

    this.target = null;
  }
}
