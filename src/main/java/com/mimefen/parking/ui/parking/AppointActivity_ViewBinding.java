/*
 * Binds AppointActivity's views by id and sends confirm-button clicks to its onViewClicked; unbind
 * undoes both. Each required lookup throws when its id is absent from the source view, and the
 * description string names the field in that error.
 */
package com.mimefen.parking.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class AppointActivity_ViewBinding<T extends AppointActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the button so that unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View viewNotarizePay;

  @UiThread
  public AppointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_notarize_pay, "field 'btn_notarize_pay' and method 'onViewClicked'");
    target.btn_notarize_pay = Utils.castView(view, R.id.btn_notarize_pay, "field 'btn_notarize_pay'", Button.class);
    viewNotarizePay = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before onViewClicked sees
    // them, in addition to ClickGuard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
    target.tv_location_pakr = Utils.findRequiredViewAsType(source, R.id.tv_location_pakr, "field 'tv_location_pakr'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_rmb_number = Utils.findRequiredViewAsType(source, R.id.tv_rmb_number, "field 'tv_rmb_number'", TextView.class);
    target.tv_parking_lot = Utils.findRequiredViewAsType(source, R.id.tv_parking_lot, "field 'tv_parking_lot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_notarize_pay = null;
    target.tb_titlebar = null;
    target.tv_location_pakr = null;
    target.tv_address = null;
    target.tv_des = null;
    target.tv_rmb_number = null;
    target.tv_parking_lot = null;

    // Removes the listener so the button no longer holds a reference to the target.
    viewNotarizePay.setOnClickListener(null);
    viewNotarizePay = null;

    this.target = null;
  }
}
