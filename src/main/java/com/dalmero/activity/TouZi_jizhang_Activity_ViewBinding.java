/*
 * ButterKnife binder for TouZi_jizhang_Activity. The constructor assigns four views found by id in
 * source to the activity's fields, and each lookup fails naming the field if the id is absent or
 * of the wrong type. unbind nulls those fields and drops the target, so calling it twice throws.
 */
package com.dalmero.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.invest.dalmero.R;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

public class TouZi_jizhang_Activity_ViewBinding<T extends TouZi_jizhang_Activity> implements Unbinder {
  protected T target;

  @UiThread
  public TouZi_jizhang_Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.tv_create_zhangben = Utils.findRequiredViewAsType(source, R.id.tv_create_zhangben, "field 'tv_create_zhangben'", TextView.class);
    target.fl_nodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'fl_nodata'", FrameLayout.class);
    target.rv_touzijizhang = Utils.findRequiredViewAsType(source, R.id.rv_touzijizhang, "field 'rv_touzijizhang'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A target already set to null means unbind ran before; this is reported as an illegal state
    // instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_right = null;
    target.tv_create_zhangben = null;
    target.fl_nodata = null;
    target.rv_touzijizhang = null;

    // Dropping the target also stops this binder from holding on to the activity.
    this.target = null;
  }
}
