/*
 * Assigns the plate binding screen's title bar, indicator views, pager and radio controls onto the
 * activity's fields by resource id, and clears them again on unbind. No click handlers are wired
 * here; the activity registers its own listeners in initData. The constructor must come first, and
 * unbind may run only once.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class BindVehicleActivity_ViewBinding<T extends BindVehicleActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BindVehicleActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from source or the view has another type, and
        // the quoted string names the field in that error.
        target.bv_titlebar = Utils.findRequiredViewAsType(source, R.id.bv_titlebar, "field 'bv_titlebar'", TitleBar.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.bv_line, "field 'line'", TextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.bv_viewpager, "field 'viewpager'", ViewPager.class);
        target.rb_fuel_vehicle = Utils.findRequiredViewAsType(source, R.id.rb_fuel_vehicle, "field 'rb_fuel_vehicle'", RadioButton.class);
        target.rb_new_energy_vehicle = Utils.findRequiredViewAsType(source, R.id.rb_new_energy_vehicle, "field 'rb_new_energy_vehicle'", RadioButton.class);
        target.bv_rg_pager = Utils.findRequiredViewAsType(source, R.id.bv_rg_pager, "field 'bv_rg_pager'", RadioGroup.class);
        target.rl_line = Utils.findRequiredViewAsType(source, R.id.bv_rl_line, "field 'rl_line'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a repeat call: after the first unbind, target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bv_titlebar = null;
        target.line = null;
        target.viewpager = null;
        target.rb_fuel_vehicle = null;
        target.rb_new_energy_vehicle = null;
        target.bv_rg_pager = null;
        target.rl_line = null;

        // Dropping the activity reference marks the binding as spent.
        this.target = null;
    }
}
