/*
 * Binds two views of the target fragment from an inflated view tree and releases them again: the
 * constructor looks up the empty-state layout and the list by id and stores them in the target's
 * fields, and unbind nulls those fields and drops the target.
 */
package com.dalmero.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.invest.dalmero.R;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

public class GuanDain_Fragment_ViewBinding<T extends GuanDain_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public GuanDain_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_null = null;
    target.rv_content = null;

    this.target = null;
  }
}
