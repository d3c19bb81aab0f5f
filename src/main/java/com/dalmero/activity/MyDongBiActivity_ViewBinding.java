/*
 * Looks up seven views inside the given source view by resource id and stores each one, cast to
 * its expected widget type, in the matching field of the target activity. unbind() later sets
 * those same fields to null. The constructor and unbind() form a pair, and unbind() throws if it
 * is called a second time.
 */
package com.dalmero.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.invest.dalmero.R;

public class MyDongBiActivity_ViewBinding<T extends MyDongBiActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyDongBiActivity_ViewBinding(T target, View source) {
        // Kept so that unbind() can reach the same fields later; once this is null, the bindings
        // count as released.
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type fails here, and the
        // quoted field name appears in the error, so the field is never left null.
        target.tv_dongbi_ALARMSETNUMS = Utils.findRequiredViewAsType(source, R.id.tv_dongbi_ALARMSETNUMS, "field 'tv_dongbi_ALARMSETNUMS'", TextView.class);
        target.rl_my_dongbi_info = Utils.findRequiredViewAsType(source, R.id.rl_my_dongbi_info, "field 'rl_my_dongbi_info'", RelativeLayout.class);
        target.tv_package_buy1 = Utils.findRequiredViewAsType(source, R.id.tv_package_buy1, "field 'tv_package_buy1'", TextView.class);
        target.tv_package_buy2 = Utils.findRequiredViewAsType(source, R.id.tv_package_buy2, "field 'tv_package_buy2'", TextView.class);
        target.tv_package_buy3 = Utils.findRequiredViewAsType(source, R.id.tv_package_buy3, "field 'tv_package_buy3'", TextView.class);
        target.tv_package_buy4 = Utils.findRequiredViewAsType(source, R.id.tv_package_buy4, "field 'tv_package_buy4'", TextView.class);
        target.ll_getcoin = Utils.findRequiredViewAsType(source, R.id.ll_getcoin, "field 'll_getcoin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() call finds the target already cleared and throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_dongbi_ALARMSETNUMS = null;
        target.rl_my_dongbi_info = null;
        target.tv_package_buy1 = null;
        target.tv_package_buy2 = null;
        target.tv_package_buy3 = null;
        target.tv_package_buy4 = null;
        target.ll_getcoin = null;

        // Dropping the reference frees the activity from this binding and makes any repeated call
        // hit the check above.
        this.target = null;
    }
}
