/*
 * Binds VipMonthlyPaymentActivity's title bar, tip row, labels and card grid by layout id, and
 * routes taps on the buy button to the activity's onClick. The buy button has no field in the
 * activity, so it is found only as a View, and the reference is kept here for unbind. unbind nulls
 * the seven view fields, detaches the buy listener and clears target. It throws if it has already
 * run.
 */
package com.mimefen.parking.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class VipMonthlyPaymentActivity_ViewBinding<T extends VipMonthlyPaymentActivity> implements Unbinder {
  protected T target;

  /**
   * The only way unbind can reach the buy button, since the activity keeps no field for it.
   */
  private View buyView;

  @UiThread
  public VipMonthlyPaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vipmp_titleBar = Utils.findRequiredViewAsType(source, R.id.vipmp_titleBar, "field 'vipmp_titleBar'", TitleBar.class);
    target.ll_isVip = Utils.findRequiredViewAsType(source, R.id.ll_isVip, "field 'll_isVip'", LinearLayout.class);
    target.tv_vip_info = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tv_vip_info'", TextView.class);
    // The layout id tv_parkLot fills the field tv_parkLog. The description string uses the field's
    // name, so an error message names tv_parkLog.
    target.tv_parkLog = Utils.findRequiredViewAsType(source, R.id.tv_parkLot, "field 'tv_parkLog'", TextView.class);
    target.tv_park_address = Utils.findRequiredViewAsType(source, R.id.tv_park_address, "field 'tv_park_address'", TextView.class);
    target.vip_cards_list = Utils.findRequiredViewAsType(source, R.id.vip_cards_list, "field 'vip_cards_list'", RecyclerView.class);
    target.tv_park_area_name = Utils.findRequiredViewAsType(source, R.id.tv_park_area_name, "field 'tv_park_area_name'", TextView.class);
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    buyView = view;
    // Debounced, so a quick double tap on buy starts PaymentActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws before touching buyView, which has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vipmp_titleBar = null;
    target.ll_isVip = null;
    target.tv_vip_info = null;
    target.tv_parkLog = null;
    target.tv_park_address = null;
    target.vip_cards_list = null;
    target.tv_park_area_name = null;

    buyView.setOnClickListener(null);
    buyView = null;

    this.target = null;
  }
}
