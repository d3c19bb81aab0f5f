/*
 * Binds and clears PersonInfoActivity's @BindView fields. The constructor looks up each of the
 * thirteen view ids in source and assigns the view, cast to the field's type, onto target. unbind
 * nulls the same thirteen fields and then drops target, so each binding can be cleared only once.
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
import com.dalmero.widget.Circle_ImageView;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> implements Unbinder {
  /**
   * Holds the activity while bound; it is null after unbind.
   */
  protected T target;

  @UiThread
  public PersonInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view has another class, so the layout and the field types must agree.
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.img_right1 = Utils.findRequiredViewAsType(source, R.id.img_right1, "field 'img_right1'", ImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", Circle_ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_zhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tv_zhiwei'", TextView.class);
    target.iv_pingfen = Utils.findRequiredViewAsType(source, R.id.iv_pingfen, "field 'iv_pingfen'", ImageView.class);
    target.tv_lianxi_Num = Utils.findRequiredViewAsType(source, R.id.tv_lianxi_Num, "field 'tv_lianxi_Num'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_present = Utils.findRequiredViewAsType(source, R.id.tv_present, "field 'tv_present'", TextView.class);
    target.iv_look_more = Utils.findRequiredViewAsType(source, R.id.iv_look_more, "field 'iv_look_more'", ImageView.class);
    // The three lists use the redpacketui RecyclerView class, as the activity does, so the layout
    // must declare that class.
    target.rv_service = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rv_service'", RecyclerView.class);
    target.rv_pingjia = Utils.findRequiredViewAsType(source, R.id.rv_pingjia, "field 'rv_pingjia'", RecyclerView.class);
    target.rv_tuijian = Utils.findRequiredViewAsType(source, R.id.rv_tuijian, "field 'rv_tuijian'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_right = null;
    target.img_right1 = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_zhiwei = null;
    target.iv_pingfen = null;
    target.tv_lianxi_Num = null;
    target.tv_address = null;
    target.tv_present = null;
    target.iv_look_more = null;
    target.rv_service = null;
    target.rv_pingjia = null;
    target.rv_tuijian = null;

    // The reference is cleared last so the guard above catches any repeat call.
    this.target = null;
  }
}
