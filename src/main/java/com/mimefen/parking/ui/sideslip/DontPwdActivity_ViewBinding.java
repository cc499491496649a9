/*
 * Assigns DontPwdActivity's single title bar field from the source view, throwing if the id is
 * missing or is not a TitleBar, and clears it in unbind. A second unbind throws because target is
 * set to null at the end of the first.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class DontPwdActivity_ViewBinding<T extends DontPwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DontPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_titlebar = null;

    this.target = null;
  }
}
