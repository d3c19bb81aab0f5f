/*
 * Finds a TiXing_Fragment's list view and placeholder layout by resource id and assigns them to
 * its fields, then sets those fields to null again on unbind.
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

public class TiXing_Fragment_ViewBinding<T extends TiXing_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public TiXing_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the id is missing or the view has another type. The quoted field name is used in
    // that error.
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", SwipeMenuListView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is set to null after the first unbind, so a second call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView1 = null;
    target.ll_null = null;

    this.target = null;
  }
}
