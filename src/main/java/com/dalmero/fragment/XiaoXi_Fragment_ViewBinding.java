/*
 * Finds an XiaoXi_Fragment's placeholder layout and list view by resource id and assigns them to
 * its fields, then sets them to null again on unbind.
 */
package com.dalmero.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.invest.dalmero.R;
import com.dalmero.swipe.SwipeMenuListView;

public class XiaoXi_Fragment_ViewBinding<T extends XiaoXi_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public XiaoXi_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from the inflated layout or its view has a different type.
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Because target is set to null after the first call, a repeated unbind throws rather than
    // failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llNull = null;
    target.listView1 = null;

    this.target = null;
  }
}
