/*
 * Wires the views of ForgetPassCertificationActivity. The constructor looks up each required view
 * by id in source, casts it to the field's type and stores it in the target's fields. It also
 * hooks both buttons to onViewClicked. unbind reverses all of this. The binding keeps the target
 * and the two clickable views so that unbind can detach their listeners. unbind may run only once,
 * because a second call throws.
 */
package com.mimefen.parking.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class ForgetPassCertificationActivity_ViewBinding<T extends ForgetPassCertificationActivity> implements Unbinder {
  protected T target;

  private View resetPasswordView;

  private View getCodeView;

  @UiThread
  public ForgetPassCertificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the description string, if the id is missing or has
    // the wrong type, so a layout lacking any of these ids cannot open this screen.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_certi_code = Utils.findRequiredViewAsType(source, R.id.et_certi_code, "field 'et_certi_code'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "field 'btn_reset_password' and method 'onViewClicked'");
    target.btn_reset_password = Utils.castView(view, R.id.btn_reset_password, "field 'btn_reset_password'", Button.class);
    resetPasswordView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap gives one call. Both buttons share target.onViewClicked, which branches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'btn_get_verify_code' and method 'onViewClicked'");
    target.btn_get_verify_code = Utils.castView(view, R.id.btn_get_verify_code, "field 'btn_get_verify_code'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.et_new_password_confirm = Utils.findRequiredViewAsType(source, R.id.et_new_password_confirm, "field 'et_new_password_confirm'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_root = null;
    target.tb_titlebar = null;
    target.et_phone = null;
    target.et_certi_code = null;
    target.btn_reset_password = null;
    target.btn_get_verify_code = null;
    target.et_new_password = null;
    target.et_new_password_confirm = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the target.
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;

    this.target = null;
  }
}
