/*
 * Fills ParkTripActivity's four view fields from the given root view and clears them again. The
 * constructor looks up each id with Utils.findRequiredViewAsType, and unbind sets the same fields
 * back to null before dropping the target.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class ParkTripActivity_ViewBinding<T extends ParkTripActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ParkTripActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails here at bind time, with the quoted field
        // name in the message.
        target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.rg_pager = Utils.findRequiredViewAsType(source, R.id.rg_pager, "field 'rg_pager'", RadioGroup.class);
        target.rl_line = Utils.findRequiredViewAsType(source, R.id.rl_line, "field 'rl_line'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tb_titlebar = null;
        target.viewpager = null;
        target.rg_pager = null;
        target.rl_line = null;

        this.target = null;
    }
}
