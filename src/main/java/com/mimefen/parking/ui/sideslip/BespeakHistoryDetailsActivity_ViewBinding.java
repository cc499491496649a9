/*
 * Binds the views of the booking record details screen onto the activity's fields and routes
 * clicks on the cancel-order text to the activity's onClick. The constructor looks up each view by
 * resource id inside the given source view and assigns it to target. unbind reverses this: it
 * nulls those fields, removes the click listener and drops the target. It must follow the
 * constructor and may run only once.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

/**
 * 预约记录详情
 *
 * 预约记录详情界面
 *
 */
public class BespeakHistoryDetailsActivity_ViewBinding<T extends BespeakHistoryDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Held here so unbind can still remove the click listener after the target's tv_cancel_indent
     * field has been nulled.
     */
    private View cancelIndentView;

    @UiThread
    public BespeakHistoryDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing from source or the view is of another type,
        // and the quoted string names the field in that error.
        target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
        target.tv_indent = Utils.findRequiredViewAsType(source, R.id.tv_indent, "field 'tv_indent'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.tv_appointment_time = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tv_appointment_time'", TextView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        target.tv_appointment_money = Utils.findRequiredViewAsType(source, R.id.tv_appointment_money, "field 'tv_appointment_money'", TextView.class);
        target.tv_park_name = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'tv_park_name'", TextView.class);
        target.tv_bespeak_status = Utils.findRequiredViewAsType(source, R.id.tv_bespeak_status, "field 'tv_bespeak_status'", TextView.class);
        // Fetched untyped first because the same view is both cast into the field and given a
        // listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.tv_cancel_indent, "field 'tv_cancel_indent' and method 'onClick'");
        target.tv_cancel_indent = Utils.castView(view, R.id.tv_cancel_indent, "field 'tv_cancel_indent'", TextView.class);
        cancelIndentView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before doClick forwards the
        // view to the activity's shared onClick handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_surplus_time = Utils.findRequiredViewAsType(source, R.id.ll_surplus_time, "field 'll_surplus_time'", LinearLayout.class);
        target.tv_surplus_time = Utils.findRequiredViewAsType(source, R.id.tv_surplus_time, "field 'tv_surplus_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails here instead of writing to a missing
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tb_titlebar = null;
        target.tv_indent = null;
        target.tv_location = null;
        target.tv_appointment_time = null;
        target.tv_create_time = null;
        target.tv_appointment_money = null;
        target.tv_park_name = null;
        target.tv_bespeak_status = null;
        target.tv_cancel_indent = null;
        target.ll_surplus_time = null;
        target.tv_surplus_time = null;

        // Removing the listener releases the anonymous class, which keeps a reference to target
        // through the final constructor parameter.
        cancelIndentView.setOnClickListener(null);
        cancelIndentView = null;

        // Clearing target marks the binding as spent, so a repeat unbind hits the check above.
        this.target = null;
    }
}
