/*
 * Binds FenSi_Fragment's two view fields from the inflated layout and clears them on unbind. Each
 * lookup throws if the id is missing or the view has the wrong type.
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

public class FenSi_Fragment_ViewBinding<T extends FenSi_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public FenSi_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because the target reference has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_null = null;
    target.rv_content = null;

    this.target = null;
  }
}
