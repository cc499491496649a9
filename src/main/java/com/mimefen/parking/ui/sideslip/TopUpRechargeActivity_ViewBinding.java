/*
 * Connects the recharge screen's views to its fields and click handler with Butter Knife. The
 * constructor looks up every required view in the source view, assigns it into a field of the
 * target activity and, for eleven of them, attaches a debounced listener that forwards the click
 * to target.onViewClicked. Those clickable views are also kept in private fields of this object.
 * unbind needs them to detach the listeners again, and it clears the target's fields. The
 * constructor must run first, and unbind may succeed only once.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class TopUpRechargeActivity_ViewBinding<T extends TopUpRechargeActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * One private reference is kept for each view that gets a listener, and only for those, so
   * unbind can call setOnClickListener(null) on exactly the views the constructor wired.
   */
  private View viewCbYuan10;

  private View viewCbYuan20;

  private View viewCbYuan50;

  private View viewCbYuan100;

  private View viewCbYuan200;

  private View viewCbYuan500;

  private View viewRlWeixinPay;

  private View viewRbWeixinPay;

  private View viewRlAlipayPay;

  private View viewRbAlipayPay;

  private View viewBtnGopay;

  /**
   * Runs on the UI thread against an already inflated source view. Butter Knife's Utils throws
   * IllegalStateException if an id is missing or the view has the wrong class, and it puts the
   * description string into the error message.
   */
  @UiThread
  public TopUpRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title bar gets no listener, so no private view field is kept for it.
    target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
    // Each of the six amount check boxes follows the same four steps: find, cast to CheckBox,
    // remember for unbind, and attach a listener. All six call the same onViewClicked, so the
    // activity has to tell them apart by v.getId().
    view = Utils.findRequiredView(source, R.id.cb_yuan_10, "field 'cb_yuan_10' and method 'onViewClicked'");
    target.cb_yuan_10 = Utils.castView(view, R.id.cb_yuan_10, "field 'cb_yuan_10'", CheckBox.class);
    viewCbYuan10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_yuan_20, "field 'cb_yuan_20' and method 'onViewClicked'");
    target.cb_yuan_20 = Utils.castView(view, R.id.cb_yuan_20, "field 'cb_yuan_20'", CheckBox.class);
    viewCbYuan20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_yuan_50, "field 'cb_yuan_50' and method 'onViewClicked'");
    target.cb_yuan_50 = Utils.castView(view, R.id.cb_yuan_50, "field 'cb_yuan_50'", CheckBox.class);
    viewCbYuan50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_yuan_100, "field 'cb_yuan_100' and method 'onViewClicked'");
    target.cb_yuan_100 = Utils.castView(view, R.id.cb_yuan_100, "field 'cb_yuan_100'", CheckBox.class);
    viewCbYuan100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_yuan_200, "field 'cb_yuan_200' and method 'onViewClicked'");
    target.cb_yuan_200 = Utils.castView(view, R.id.cb_yuan_200, "field 'cb_yuan_200'", CheckBox.class);
    viewCbYuan200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_yuan_500, "field 'cb_yuan_500' and method 'onViewClicked'");
    target.cb_yuan_500 = Utils.castView(view, R.id.cb_yuan_500, "field 'cb_yuan_500'", CheckBox.class);
    viewCbYuan500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both the payment row layout and the radio button inside it forward to onViewClicked. A tap
    // on the row or on the button reaches the same handler with a different view id.
    view = Utils.findRequiredView(source, R.id.rl_weixin_pay, "field 'rl_weixin_pay' and method 'onViewClicked'");
    target.rl_weixin_pay = Utils.castView(view, R.id.rl_weixin_pay, "field 'rl_weixin_pay'", RelativeLayout.class);
    viewRlWeixinPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_weixin_pay, "field 'rb_weixin_pay' and method 'onViewClicked'");
    target.rb_weixin_pay = Utils.castView(view, R.id.rb_weixin_pay, "field 'rb_weixin_pay'", RadioButton.class);
    viewRbWeixinPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay_pay, "field 'rl_alipay_pay' and method 'onViewClicked'");
    target.rl_alipay_pay = Utils.castView(view, R.id.rl_alipay_pay, "field 'rl_alipay_pay'", RelativeLayout.class);
    viewRlAlipayPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_alipay_pay, "field 'rb_alipay_pay' and method 'onViewClicked'");
    target.rb_alipay_pay = Utils.castView(view, R.id.rb_alipay_pay, "field 'rb_alipay_pay'", RadioButton.class);
    viewRbAlipayPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The balance text is bound as a field only, with no click handling.
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_gopay, "field 'btn_gopay' and method 'onViewClicked'");
    target.btn_gopay = Utils.castView(view, R.id.btn_gopay, "field 'btn_gopay'", Button.class);
    viewBtnGopay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The amount input is bound last and gets no listener. Once the constructor returns, all
    // fourteen target fields are set.
    target.et_money_number = Utils.findRequiredViewAsType(source, R.id.et_money_number, "field 'et_money_number'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after the target was cleared, fails here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tb_titlebar = null;
    target.cb_yuan_10 = null;
    target.cb_yuan_20 = null;
    target.cb_yuan_50 = null;
    target.cb_yuan_100 = null;
    target.cb_yuan_200 = null;
    target.cb_yuan_500 = null;
    target.rl_weixin_pay = null;
    target.rb_weixin_pay = null;
    target.rl_alipay_pay = null;
    target.rb_alipay_pay = null;
    target.tv_balance = null;
    target.btn_gopay = null;
    target.et_money_number = null;

    // Detaching the listeners stops the views from keeping the anonymous classes alive, and with
    // them the activity, after unbinding. These fields are non-null only because the constructor
    // completed.
    viewCbYuan10.setOnClickListener(null);
    viewCbYuan10 = null;
    viewCbYuan20.setOnClickListener(null);
    viewCbYuan20 = null;
    viewCbYuan50.setOnClickListener(null);
    viewCbYuan50 = null;
    viewCbYuan100.setOnClickListener(null);
    viewCbYuan100 = null;
    viewCbYuan200.setOnClickListener(null);
    viewCbYuan200 = null;
    viewCbYuan500.setOnClickListener(null);
    viewCbYuan500 = null;
    viewRlWeixinPay.setOnClickListener(null);
    viewRlWeixinPay = null;
    viewRbWeixinPay.setOnClickListener(null);
    viewRbWeixinPay = null;
    viewRlAlipayPay.setOnClickListener(null);
    viewRlAlipayPay = null;
    viewRbAlipayPay.setOnClickListener(null);
    viewRbAlipayPay = null;
    viewBtnGopay.setOnClickListener(null);
    viewBtnGopay = null;

    // Clearing target last is what makes any later unbind throw.
    this.target = null;
  }
}
