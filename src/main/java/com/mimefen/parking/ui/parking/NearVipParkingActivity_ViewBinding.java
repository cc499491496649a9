/*
 * Binds NearVipParkingActivity's four view fields to views found in a given root view, using
 * ButterKnife's Unbinder contract. The constructor looks up each required view by id and casts it
 * to the field's type. This covers the container layout, the title bar, the station list and the
 * swipe-refresh layout. unbind sets all four fields and the stored target to null. After that, the
 * activity's null checks on near_swipeRefreshLayout skip work on views that are gone.
 */
package com.mimefen.parking.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class NearVipParkingActivity_ViewBinding<T extends NearVipParkingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NearVipParkingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.include_main = Utils.findRequiredViewAsType(source, R.id.include_main, "field 'include_main'", LinearLayout.class);
    target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
    target.nearParkStation_RecyclerView = Utils.findRequiredViewAsType(source, R.id.nearParkStation_RecyclerView, "field 'nearParkStation_RecyclerView'", RecyclerView.class);
    target.near_swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.near_swipeRefreshLayout, "field 'near_swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws, so the bindings can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.include_main = null;
    target.tb_titlebar = null;
    target.nearParkStation_RecyclerView = null;
    target.near_swipeRefreshLayout = null;

    this.target = null;
  }
}
