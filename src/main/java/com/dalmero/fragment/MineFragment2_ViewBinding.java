/*
 * Performs the view binding for MineFragment2: the constructor looks up each view by id in the
 * inflated layout and stores it, cast to its type, in the fragment's matching field. unbind sets
 * those fields back to null and drops the target, so calling it a second time throws.
 */
package com.dalmero.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.invest.dalmero.R;
import com.dalmero.widget.RoundImageView;

public class MineFragment2_ViewBinding<T extends MineFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public MineFragment2_ViewBinding(T target, View source) {
    this.target = target;

    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", RoundImageView.class);
    target.tv_ninkname = Utils.findRequiredViewAsType(source, R.id.tv_ninkname, "field 'tv_ninkname'", TextView.class);
    target.rl_order = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rl_order'", RelativeLayout.class);
    target.rl_wallet = Utils.findRequiredViewAsType(source, R.id.rl_wallet, "field 'rl_wallet'", RelativeLayout.class);
    target.rl_dongbi = Utils.findRequiredViewAsType(source, R.id.rl_dongbi, "field 'rl_dongbi'", RelativeLayout.class);
    target.rl_fabu = Utils.findRequiredViewAsType(source, R.id.rl_fabu, "field 'rl_fabu'", RelativeLayout.class);
    target.rl_touzijizhang = Utils.findRequiredViewAsType(source, R.id.rl_touzijizhang, "field 'rl_touzijizhang'", RelativeLayout.class);
    target.rl_setting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rl_setting'", RelativeLayout.class);
    target.img_xinfeng = Utils.findRequiredViewAsType(source, R.id.img_xinfeng, "field 'img_xinfeng'", ImageView.class);
    target.tv_mark1 = Utils.findRequiredViewAsType(source, R.id.tv_mark1, "field 'tv_mark1'", TextView.class);
    target.tv_mark2 = Utils.findRequiredViewAsType(source, R.id.tv_mark2, "field 'tv_mark2'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a repeated call fails here instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_head = null;
    target.riv = null;
    target.tv_ninkname = null;
    target.rl_order = null;
    target.rl_wallet = null;
    target.rl_dongbi = null;
    target.rl_fabu = null;
    target.rl_touzijizhang = null;
    target.rl_setting = null;
    target.img_xinfeng = null;
    target.tv_mark1 = null;
    target.tv_mark2 = null;

    // Clearing target is what makes the check above catch a second unbind.
    this.target = null;
  }
}
