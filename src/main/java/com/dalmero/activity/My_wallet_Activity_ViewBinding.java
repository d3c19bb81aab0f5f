/*
 * Connects My_wallet_Activity's annotated view fields to the inflated layout and later releases
 * them. The constructor looks up eight views by id and casts each to its field's type. unbind
 * nulls those same eight fields and then drops the target, so it can succeed only once per
 * binding.
 */
package com.dalmero.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.invest.dalmero.R;

public class My_wallet_Activity_ViewBinding<T extends My_wallet_Activity> implements Unbinder {
  protected T target;

  @UiThread
  public My_wallet_Activity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or has the wrong type. The
    // quoted field name identifies the binding in that error.
    target.tv_money_num = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tv_money_num'", TextView.class);
    target.ll_chongzhi = Utils.findRequiredViewAsType(source, R.id.ll_chongzhi, "field 'll_chongzhi'", LinearLayout.class);
    target.ll_tixian = Utils.findRequiredViewAsType(source, R.id.ll_tixian, "field 'll_tixian'", LinearLayout.class);
    target.ll_xiaofei = Utils.findRequiredViewAsType(source, R.id.ll_xiaofei, "field 'll_xiaofei'", LinearLayout.class);
    target.rl_item1 = Utils.findRequiredViewAsType(source, R.id.rl_item1, "field 'rl_item1'", RelativeLayout.class);
    target.rl_item2 = Utils.findRequiredViewAsType(source, R.id.rl_item2, "field 'rl_item2'", RelativeLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_yinhangka_weihao = Utils.findRequiredViewAsType(source, R.id.tv_yinhangka_weihao, "field 'tv_yinhangka_weihao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call hits this check, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding views after unbinding. Any later use of
    // them will throw a NullPointerException.
    target.tv_money_num = null;
    target.ll_chongzhi = null;
    target.ll_tixian = null;
    target.ll_xiaofei = null;
    target.rl_item1 = null;
    target.rl_item2 = null;
    target.tv_right = null;
    target.tv_yinhangka_weihao = null;

    this.target = null;
  }
}
