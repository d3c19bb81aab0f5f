/*
 * Performs the view binding for NiuPiao_Fragment: the constructor finds the RecyclerView and the
 * empty-state layout by id and stores them in the fragment's fields, and unbind nulls them and
 * drops the target so a second call throws.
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

public class NiuPiao_Fragment_ViewBinding<T extends NiuPiao_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public NiuPiao_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from source or the view has another type.
    target.rv_Content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_Content'", RecyclerView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_Content = null;
    target.ll_null = null;

    this.target = null;
  }
}
