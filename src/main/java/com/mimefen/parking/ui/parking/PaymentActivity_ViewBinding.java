/*
 * Looks up every view PaymentActivity needs by layout id, assigns each to the matching activity
 * field, and sends clicks on the three radio buttons and the pay button to the activity's single
 * onClick. Every lookup is required, so Utils throws if an id is absent from the inflated layout
 * or the view has the wrong type. The constructor must therefore run after the layout is in place.
 * The four clickable views are also held here, so unbind can still detach their listeners after it
 * has nulled the activity's fields.
 */
package com.mimefen.parking.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind. A null target is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept apart from the activity's own field so unbind can still reach the view after that field
   * is cleared.
   */
  private View remainingSumView;

  private View weixinPayView;

  private View alipayPayView;

  private View goPayView;

  @UiThread
  public PaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
    // The description names both the field and the click method, so a missing-view error says
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.rb_remaining_sum, "field 'rb_remaining_sum' and method 'onClick'");
    // The view is found once as a plain View and then cast. The same reference serves both the
    // typed field and the click listener below.
    target.rb_remaining_sum = Utils.castView(view, R.id.rb_remaining_sum, "field 'rb_remaining_sum'", RadioButton.class);
    remainingSumView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread handles the re-enable
    // it posts. A fast double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_weixin_pay, "field 'rb_weixin_pay' and method 'onClick'");
    target.rb_weixin_pay = Utils.castView(view, R.id.rb_weixin_pay, "field 'rb_weixin_pay'", RadioButton.class);
    weixinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_alipay_pay, "field 'rb_alipay_pay' and method 'onClick'");
    target.rb_alipay_pay = Utils.castView(view, R.id.rb_alipay_pay, "field 'rb_alipay_pay'", RadioButton.class);
    alipayPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are bound straight to their type, because no listener needs them.
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
    target.amount_of_payment = Utils.findRequiredViewAsType(source, R.id.amount_of_payment, "field 'amount_of_payment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_gopay, "field 'btn_gopay' and method 'onClick'");
    target.btn_gopay = Utils.castView(view, R.id.btn_gopay, "field 'btn_gopay'", Button.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.statement_of_payment = Utils.findRequiredViewAsType(source, R.id.statement_of_payment, "field 'statement_of_payment'", TextView.class);
    target.rl_order_number = Utils.findRequiredViewAsType(source, R.id.rl_order_number, "field 'rl_order_number'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind. The check depends on target being nulled as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_titlebar = null;
    target.rb_remaining_sum = null;
    target.rb_weixin_pay = null;
    target.rb_alipay_pay = null;
    target.tv_balance = null;
    target.order_number = null;
    target.amount_of_payment = null;
    target.btn_gopay = null;
    target.statement_of_payment = null;
    target.rl_order_number = null;

    // Removing the listeners stops the stored views from keeping references to the activity
    // through the anonymous callbacks.
    remainingSumView.setOnClickListener(null);
    remainingSumView = null;
    weixinPayView.setOnClickListener(null);
    weixinPayView = null;
    alipayPayView.setOnClickListener(null);
    alipayPayView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;

    this.target = null;
  }
}
