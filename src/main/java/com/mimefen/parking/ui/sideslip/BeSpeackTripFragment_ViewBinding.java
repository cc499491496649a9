/*
 * Assigns BeSpeackTripFragment's RecyclerView and SwipeRefreshLayout fields from the fragment's
 * view by id, failing if either view is missing or has another type. unbind sets both fields back
 * to null, which is why the fragment checks rfl_refresh for null in late callbacks. A second
 * unbind throws IllegalStateException.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimefen.parking.R;

public class BeSpeackTripFragment_ViewBinding<T extends BeSpeackTripFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BeSpeackTripFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_park_trip = Utils.findRequiredViewAsType(source, R.id.rv_park_trip, "field 'rv_park_trip'", RecyclerView.class);
    target.rfl_refresh = Utils.findRequiredViewAsType(source, R.id.rfl_refresh, "field 'rfl_refresh'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_park_trip = null;
    target.rfl_refresh = null;

    this.target = null;
  }
}
