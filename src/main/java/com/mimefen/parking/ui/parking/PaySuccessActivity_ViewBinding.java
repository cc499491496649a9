/*
 * Binds PaySuccessActivity's titleBar field and routes clicks on the returnToHomePage view to its
 * onClick. unbind clears that field and the listener, and a second unbind throws because target is
 * already null.
 */
package com.mimefen.parking.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {

    protected T target;

    private View returnToHomePageView;

    @UiThread
    public PaySuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_titleBar, "field 'titleBar'", TitleBar.class);
        // This id is bound only to the method, with no field, so the view is kept in
        // returnToHomePageView just so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.returnToHomePage, "method 'onClick'");
        returnToHomePageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;

        returnToHomePageView.setOnClickListener(null);
        returnToHomePageView = null;

        this.target = null;
    }
}
