/*
 * Binds VipCardDetailsActivity's renew row, title bar and two labels by layout id, and routes taps
 * on the renew row to the activity's onClick. unbind nulls the four fields, detaches that one
 * listener and clears target. It throws if it is called a second time.
 */
package com.mimefen.parking.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class VipCardDetailsActivity_ViewBinding<T extends VipCardDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener after the activity's ly_continue_pay field has been set
   * to null.
   */
  private View continuePayView;

  @UiThread
  public VipCardDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View, so one reference serves both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ly_continue_pay, "field 'ly_continue_pay' and method 'onClick'");
    target.ly_continue_pay = Utils.castView(view, R.id.ly_continue_pay, "field 'ly_continue_pay'", LinearLayout.class);
    continuePayView = view;
    // Debounced, so a rapid double tap on the row opens the payment screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vipmp_titleBar = Utils.findRequiredViewAsType(source, R.id.vipmp_titleBar, "field 'vipmp_titleBar'", TitleBar.class);
    target.tv_use_address = Utils.findRequiredViewAsType(source, R.id.tv_use_address, "field 'tv_use_address'", TextView.class);
    target.tv_time_limit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tv_time_limit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ly_continue_pay = null;
    target.vipmp_titleBar = null;
    target.tv_use_address = null;
    target.tv_time_limit = null;

    continuePayView.setOnClickListener(null);
    continuePayView = null;

    this.target = null;
  }
}
