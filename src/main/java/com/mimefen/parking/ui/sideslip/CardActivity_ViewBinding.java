/*
 * Assigns the card wallet screen's title bar, pager, radio buttons and indicator views onto the
 * activity's fields by resource id, and clears them on unbind. No listeners are set here. The
 * constructor must come first, and unbind may run only once.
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

public class CardActivity_ViewBinding<T extends CardActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CardActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source or the view has another type, and
        // the quoted string names the field in that error.
        target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.rb_couponcards = Utils.findRequiredViewAsType(source, R.id.rb_couponcards, "field 'rb_couponcards'", RadioButton.class);
        target.rb_vipcards = Utils.findRequiredViewAsType(source, R.id.rb_vipcards, "field 'rb_vipcards'", RadioButton.class);
        target.rg_pager = Utils.findRequiredViewAsType(source, R.id.rg_pager, "field 'rg_pager'", RadioGroup.class);
        target.rl_line = Utils.findRequiredViewAsType(source, R.id.rl_line, "field 'rl_line'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a repeat call: after the first unbind, target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tb_titlebar = null;
        target.line = null;
        target.viewpager = null;
        target.rb_couponcards = null;
        target.rb_vipcards = null;
        target.rg_pager = null;
        target.rl_line = null;

        // Dropping the activity reference marks the binding as spent.
        this.target = null;
    }
}
