/*
 * Binds VipPurchaseSuccessActivity's title bar and check-my-cards button by layout id, and routes
 * that button's taps to onViewClicked. unbind nulls both fields, detaches the listener and clears
 * target. It throws on a second call.
 */
package com.mimefen.parking.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class VipPurchaseSuccessActivity_ViewBinding<T extends VipPurchaseSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener after the activity's btn_check_my_cards field has been
   * set to null.
   */
  private View checkMyCardsView;

  @UiThread
  public VipPurchaseSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_check_my_cards, "field 'btn_check_my_cards' and method 'onViewClicked'");
    target.btn_check_my_cards = Utils.castView(view, R.id.btn_check_my_cards, "field 'btn_check_my_cards'", Button.class);
    checkMyCardsView = view;
    // Debounced, so a fast double tap opens CardActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled last, so a repeated unbind is caught here before checkMyCardsView, which is
    // already cleared, is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_titlebar = null;
    target.btn_check_my_cards = null;

    checkMyCardsView.setOnClickListener(null);
    checkMyCardsView = null;

    this.target = null;
  }
}
