/*
 * Fills ParkingOrderHistoryDetailsActivity's view fields from the root view and routes clicks on
 * the coupon row to its onClick. The constructor keeps the coupon row in couponView so that unbind
 * can detach its listener. unbind nulls every field, removes that listener and then drops the
 * target, after which a second call throws.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class ParkingOrderHistoryDetailsActivity_ViewBinding<T extends ParkingOrderHistoryDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.rl_coupon so the listener can still be removed after the target's
     * fields have been cleared.
     */
    private View couponView;

    @UiThread
    public ParkingOrderHistoryDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type,
        // naming the quoted field. A layout change therefore shows up when the activity binds, not
        // at first use.
        target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
        target.tv_park_name = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'tv_park_name'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.tv_parking_duration = Utils.findRequiredViewAsType(source, R.id.tv_parking_duration, "field 'tv_parking_duration'", TextView.class);
        target.tv_indent = Utils.findRequiredViewAsType(source, R.id.tv_indent, "field 'tv_indent'", TextView.class);
        target.tv_parking_charge_label = Utils.findRequiredViewAsType(source, R.id.tv_parking_charge_label, "field 'tv_parking_charge_label'", TextView.class);
        target.tv_parking_charge = Utils.findRequiredViewAsType(source, R.id.tv_parking_charge, "field 'tv_parking_charge'", TextView.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        target.tv_deposit_deduction = Utils.findRequiredViewAsType(source, R.id.tv_deposit_deduction, "field 'tv_deposit_deduction'", TextView.class);
        target.tv_timeout_charge_label = Utils.findRequiredViewAsType(source, R.id.tv_timeout_charge_label, "field 'tv_timeout_charge_label'", TextView.class);
        target.tv_timeout_charge = Utils.findRequiredViewAsType(source, R.id.tv_timeout_charge, "field 'tv_timeout_charge'", TextView.class);
        target.tv_payment_method = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tv_payment_method'", TextView.class);
        target.tv_real_payment = Utils.findRequiredViewAsType(source, R.id.tv_real_payment, "field 'tv_real_payment'", TextView.class);
        target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
        target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
        // The coupon row is first found as a plain View because it serves both the field and the
        // click binding; castView then checks that it is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rl_coupon' and method 'onClick'");
        target.rl_coupon = Utils.castView(view, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
        couponView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap opens the coupon picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on unchanged, so onClick's switch on getId sees
                // R.id.rl_coupon.
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tb_titlebar = null;
        target.tv_park_name = null;
        target.tv_location = null;
        target.tv_parking_duration = null;
        target.tv_indent = null;
        target.tv_parking_charge_label = null;
        target.tv_parking_charge = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
        target.tv_create_time = null;
        target.tv_deposit_deduction = null;
        target.tv_timeout_charge_label = null;
        target.tv_timeout_charge = null;
        target.tv_payment_method = null;
        target.tv_real_payment = null;
        target.tv_coupon = null;
        target.tv_order_status = null;
        target.rl_coupon = null;

        // Detaching the listener drops its captured reference to the target, so the view no longer
        // holds the activity.
        couponView.setOnClickListener(null);
        couponView = null;

        this.target = null;
    }
}
