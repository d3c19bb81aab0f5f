/*
 * Looks up seven views in a source view hierarchy and stores them in fields of the target
 * activity, then clears them again. The constructor finds each id and casts it to the expected
 * widget type. Calling unbind nulls every field and drops the target, so the binding can be
 * unbound only once.
 */
package com.dalmero.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.invest.dalmero.R;

public class GongZuo_JingYan_Activity_ViewBinding<T extends GongZuo_JingYan_Activity> implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have already been cleared.
   */
  protected T target;

  @UiThread
  public GongZuo_JingYan_Activity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
    // view has another type; the quoted field name is used in that error message.
    target.et_work_name = Utils.findRequiredViewAsType(source, R.id.et_work_name, "field 'et_work_name'", EditText.class);
    target.et_position_name = Utils.findRequiredViewAsType(source, R.id.et_position_name, "field 'et_position_name'", EditText.class);
    target.rl_setting_start_time2 = Utils.findRequiredViewAsType(source, R.id.rl_setting_start_time2, "field 'rl_setting_start_time2'", RelativeLayout.class);
    target.rl_setting_end_time2 = Utils.findRequiredViewAsType(source, R.id.rl_setting_end_time2, "field 'rl_setting_end_time2'", RelativeLayout.class);
    target.tv_start_time2 = Utils.findRequiredViewAsType(source, R.id.tv_start_time2, "field 'tv_start_time2'", TextView.class);
    target.tv_end_time2 = Utils.findRequiredViewAsType(source, R.id.tv_end_time2, "field 'tv_end_time2'", TextView.class);
    target.btn_to_save = Utils.findRequiredViewAsType(source, R.id.btn_to_save, "field 'btn_to_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_work_name = null;
    target.et_position_name = null;
    target.rl_setting_start_time2 = null;
    target.rl_setting_end_time2 = null;
    target.tv_start_time2 = null;
    target.tv_end_time2 = null;
    target.btn_to_save = null;

    this.target = null;
  }
}
