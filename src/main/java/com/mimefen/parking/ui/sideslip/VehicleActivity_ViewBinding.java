/*
 * Binds VehicleActivity's five view fields with Butter Knife and routes clicks on the add icon and
 * the add row to target.onViewClick through debounced listeners. Those two views are kept
 * privately so unbind can detach their listeners, clear the target's fields and then refuse a
 * second call.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class VehicleActivity_ViewBinding<T extends VehicleActivity> implements Unbinder {
  protected T target;

  private View viewAddVehicle;

  private View viewRlAddVehicle;

  @UiThread
  public VehicleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vehicle_titleBar = Utils.findRequiredViewAsType(source, R.id.vehicle_titleBar, "field 'vehicle_titleBar'", TitleBar.class);
    // The add icon is both a field and a click source, so it is cast to ImageView and also gets a
    // listener.
    view = Utils.findRequiredView(source, R.id.add_vehicle, "field 'iv_add_vehicle' and method 'onViewClick'");
    target.iv_add_vehicle = Utils.castView(view, R.id.add_vehicle, "field 'iv_add_vehicle'", ImageView.class);
    viewAddVehicle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rv_vehicle_info = Utils.findRequiredViewAsType(source, R.id.rv_vehicle_info, "field 'rv_vehicle_info'", RecyclerView.class);
    target.ll_vehicle_info_empty = Utils.findRequiredViewAsType(source, R.id.ll_vehicle_info_empty, "field 'll_vehicle_info_empty'", LinearLayout.class);
    target.vehicle_swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vehicle_swipeRefreshLayout, "field 'vehicle_swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The add row only receives a click listener and sets no target field. Its reference is still
    // kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_add_vehicle, "method 'onViewClick'");
    viewRlAddVehicle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.vehicle_titleBar = null;
    target.iv_add_vehicle = null;
    target.rv_vehicle_info = null;
    target.ll_vehicle_info_empty = null;
    target.vehicle_swipeRefreshLayout = null;

    viewAddVehicle.setOnClickListener(null);
    viewAddVehicle = null;
    viewRlAddVehicle.setOnClickListener(null);
    viewRlAddVehicle = null;

    this.target = null;
  }
}
