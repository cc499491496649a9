/*
 * Connects SelectCouponActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id under source and casts it to the field's type. It makes
 * both the no-coupon radio button and its row call noUseCouponOnClick through a debouncing
 * listener. The two clickable views are also kept here so that unbind can remove their listeners
 * after clearing the activity's fields. unbind throws IllegalStateException if the bindings were
 * already cleared.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class SelectCouponActivity_ViewBinding<T extends SelectCouponActivity> implements Unbinder {
  protected T target;

  private View viewNoUseCouponRb;

  private View viewNoUseCouponLl;

  @UiThread
  public SelectCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tb_titleBar = Utils.findRequiredViewAsType(source, R.id.tb_titleBar, "field 'tb_titleBar'", TitleBar.class);
    target.coupon_list = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'coupon_list'", RecyclerView.class);
    View view;
    // The description names both the field and the handler method, so the error raised for a
    // missing id shows which binding failed.
    view = Utils.findRequiredView(source, R.id.no_use_coupon_rb, "field 'no_use_coupon_rb' and method 'noUseCouponOnClick'");
    target.no_use_coupon_rb = Utils.castView(view, R.id.no_use_coupon_rb, "field 'no_use_coupon_rb'", RadioButton.class);
    viewNoUseCouponRb = view;
    // The debouncing listener lets one click through and ignores further clicks until it
    // re-enables itself after that click, so a double tap does not run the handler, and finish,
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noUseCouponOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_use_coupon_ll, "field 'no_use_coupon_ll' and method 'noUseCouponOnClick'");
    target.no_use_coupon_ll = Utils.castView(view, R.id.no_use_coupon_ll, "field 'no_use_coupon_ll'", LinearLayout.class);
    viewNoUseCouponLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noUseCouponOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_titleBar = null;
    target.coupon_list = null;
    target.no_use_coupon_rb = null;
    target.no_use_coupon_ll = null;

    // Removing the listeners needs the stored views, because the activity's fields were set to
    // null just above.
    viewNoUseCouponRb.setOnClickListener(null);
    viewNoUseCouponRb = null;
    viewNoUseCouponLl.setOnClickListener(null);
    viewNoUseCouponLl = null;

    this.target = null;
  }
}
