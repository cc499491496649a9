/*
 * Binds CouponCardsFragment's card list and refresh layout from the fragment's view and clears
 * them in unbind. A lookup throws if an id is missing or has a different type, and unbind throws
 * on a second call because target is already null. After unbind, the null checks in showCards and
 * showError stop late results from touching the cleared views.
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

public class CouponCardsFragment_ViewBinding<T extends CouponCardsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CouponCardsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_vip_cards = Utils.findRequiredViewAsType(source, R.id.rv_vip_cards, "field 'rv_vip_cards'", RecyclerView.class);
    target.rfl_refresh = Utils.findRequiredViewAsType(source, R.id.rfl_refresh, "field 'rfl_refresh'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_vip_cards = null;
    target.rfl_refresh = null;

    this.target = null;
  }
}
