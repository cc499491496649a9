/*
 * Connects ParkingLotActivity's view fields and its onClick handler to views found under a source
 * view, and undoes this in unbind. The constructor looks up each id with ButterKnife's Utils
 * helpers, which throw when a required view is missing or has the wrong type. It writes each view
 * into the target's fields and keeps the two clickable views so their listeners can be cleared
 * later. unbind nulls every field it set. It works only once, because a second call finds target
 * null and throws IllegalStateException.
 */
package com.mimefen.parking.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class ParkingLotActivity_ViewBinding<T extends ParkingLotActivity> implements Unbinder {

    protected T target;

    private View vipParkBuyView;

    private View chooseParkingView;

    @UiThread
    public ParkingLotActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
        target.tv_parkingLot = Utils.findRequiredViewAsType(source, R.id.tv_parkingLot, "field 'tv_parkingLot'", TextView.class);
        target.tv_pl_address = Utils.findRequiredViewAsType(source, R.id.tv_pl_address, "field 'tv_pl_address'", TextView.class);
        target.tv_charge_standard = Utils.findRequiredViewAsType(source, R.id.tv_charge_standard, "field 'tv_charge_standard'", TextView.class);
        target.ll_park_list = Utils.findRequiredViewAsType(source, R.id.ll_park_list, "field 'll_park_list'", LinearLayout.class);
        View view;
        // The description names both the field and the method, so a lookup failure message points
        // at both uses of this id.
        view = Utils.findRequiredView(source, R.id.ll_vip_park_buy, "field 'll_vip_park_buy' and method 'onClick'");
        target.ll_vip_park_buy = Utils.castView(view, R.id.ll_vip_park_buy, "field 'll_vip_park_buy'", LinearLayout.class);
        vipParkBuyView = view;
        // ButterKnife's debouncing listener ignores a second click that comes in before the first
        // one has been handled. A double tap therefore forwards a single click to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_choose_parking, "field 'btn_choose_parking' and method 'onClick'");
        target.btn_choose_parking = Utils.castView(view, R.id.btn_choose_parking, "field 'btn_choose_parking'", Button.class);
        chooseParkingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tb_titlebar = null;
        target.tv_parkingLot = null;
        target.tv_pl_address = null;
        target.tv_charge_standard = null;
        target.ll_park_list = null;
        target.ll_vip_park_buy = null;
        target.btn_choose_parking = null;

        // Clearing the listeners drops the views' references to the target activity.
        vipParkBuyView.setOnClickListener(null);
        vipParkBuyView = null;
        chooseParkingView.setOnClickListener(null);
        chooseParkingView = null;

        // Setting target to null is what makes a repeated unbind throw.
        this.target = null;
    }
}
