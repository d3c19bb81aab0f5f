/*
 * Binds the four views used by Setting_Sex: the constructor looks each id up in source and assigns
 * it to the matching field of the target, and unbind sets those fields back to null.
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

public class Setting_Sex_ViewBinding<T extends Setting_Sex> implements Unbinder {
  protected T target;

  @UiThread
  public Setting_Sex_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.img_chose_man = Utils.findRequiredViewAsType(source, R.id.img_chose_man, "field 'img_chose_man'", ImageView.class);
    target.rl_chose_man = Utils.findRequiredViewAsType(source, R.id.rl_chose_man, "field 'rl_chose_man'", RelativeLayout.class);
    target.img_chose_woman = Utils.findRequiredViewAsType(source, R.id.img_chose_woman, "field 'img_chose_woman'", ImageView.class);
    target.rl_chose_woman = Utils.findRequiredViewAsType(source, R.id.rl_chose_woman, "field 'rl_chose_woman'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_chose_man = null;
    target.rl_chose_man = null;
    target.img_chose_woman = null;
    target.rl_chose_woman = null;

    this.target = null;
  }
}
