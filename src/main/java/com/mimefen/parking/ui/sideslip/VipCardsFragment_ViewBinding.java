/*
 * Connects VipCardsFragment's list and refresh fields to views in the inflated layout, and clears
 * them again on unbind.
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

public class VipCardsFragment_ViewBinding<T extends VipCardsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VipCardsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.rv_vip_cards = Utils.findRequiredViewAsType(source, R.id.rv_vip_cards, "field 'rv_vip_cards'", RecyclerView.class);
    target.rfl_refresh = Utils.findRequiredViewAsType(source, R.id.rfl_refresh, "field 'rfl_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Nulling target at the end makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_vip_cards = null;
    target.rfl_refresh = null;

    this.target = null;
  }
}
