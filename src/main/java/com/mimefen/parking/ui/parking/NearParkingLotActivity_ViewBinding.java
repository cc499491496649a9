/*
 * Binds NearParkingLotActivity's three view fields to views found in a given root view, using
 * ButterKnife's Unbinder contract. The constructor looks up each required view by id and assigns
 * it to the package-private fields. unbind sets those fields and the stored target to null.
 */
package com.mimefen.parking.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class NearParkingLotActivity_ViewBinding<T extends NearParkingLotActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NearParkingLotActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.act_near = Utils.findRequiredViewAsType(source, R.id.act_near, "field 'act_near'", AutoCompleteTextView.class);
    target.nearParkStation_RecyclerView = Utils.findRequiredViewAsType(source, R.id.nearParkStation_RecyclerView, "field 'nearParkStation_RecyclerView'", RecyclerView.class);
    target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws, so the bindings can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.act_near = null;
    target.nearParkStation_RecyclerView = null;
    target.tb_titlebar = null;

    this.target = null;
  }
}
