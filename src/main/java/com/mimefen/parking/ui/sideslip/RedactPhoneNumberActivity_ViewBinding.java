/*
 * Connects RedactPhoneNumberActivity's four view fields to views found by id under the source
 * view, and routes clicks on the save text and the clear icon to the activity's onClick. The two
 * clickable views are kept in their own fields so unbind can remove their listeners after the
 * activity's fields are nulled.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class RedactPhoneNumberActivity_ViewBinding<T extends RedactPhoneNumberActivity> implements Unbinder {
  protected T target;

  private View tvSaveView;

  private View ivClearView;

  @UiThread
  public RedactPhoneNumberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
    View view;
    // One lookup serves both the field and the click handler; castView then fails if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then passes the
    // clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_titlebar = null;
    target.tv_save = null;
    target.et_phone = null;
    target.iv_clear = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;

    this.target = null;
  }
}
