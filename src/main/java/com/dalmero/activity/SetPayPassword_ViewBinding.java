/*
 * ButterKnife view binding for SetPayPassword. The constructor finds the keyboard, the title and
 * the six slot images by id in the root view and writes them into the target's fields, which must
 * not be private. unbind sets all eight fields to null and then forgets the target. A missing or
 * wrongly typed view makes the required lookup throw during binding.
 */
package com.dalmero.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.invest.dalmero.R;
import com.dalmero.widget.XNumberKeyboardView;

public class SetPayPassword_ViewBinding<T extends SetPayPassword> implements Unbinder {
  protected T target;

  @UiThread
  public SetPayPassword_ViewBinding(T target, View source) {
    this.target = target;

    // The keyboard is bound first here, but each lookup is independent, so this order differs
    // harmlessly from the other screen's binding.
    target.view_keyboard = Utils.findRequiredViewAsType(source, R.id.view_keyboard, "field 'view_keyboard'", XNumberKeyboardView.class);
    target.tv_psw_title = Utils.findRequiredViewAsType(source, R.id.tv_psw_title, "field 'tv_psw_title'", TextView.class);
    target.img_pass1 = Utils.findRequiredViewAsType(source, R.id.img_pass1, "field 'img_pass1'", ImageView.class);
    target.img_pass2 = Utils.findRequiredViewAsType(source, R.id.img_pass2, "field 'img_pass2'", ImageView.class);
    target.img_pass3 = Utils.findRequiredViewAsType(source, R.id.img_pass3, "field 'img_pass3'", ImageView.class);
    target.img_pass4 = Utils.findRequiredViewAsType(source, R.id.img_pass4, "field 'img_pass4'", ImageView.class);
    target.img_pass5 = Utils.findRequiredViewAsType(source, R.id.img_pass5, "field 'img_pass5'", ImageView.class);
    target.img_pass6 = Utils.findRequiredViewAsType(source, R.id.img_pass6, "field 'img_pass6'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so calling it again throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.view_keyboard = null;
    target.tv_psw_title = null;
    target.img_pass1 = null;
    target.img_pass2 = null;
    target.img_pass3 = null;
    target.img_pass4 = null;
    target.img_pass5 = null;
    target.img_pass6 = null;

    // After this the binding holds no activity reference and cannot be reused.
    this.target = null;
  }
}
