/*
 * Finds the title bar by id in the activity's view and stores it in BeingCertifiedActivity's
 * tb_titlebar, failing if the layout lacks that id or the view is not a TitleBar. unbind clears
 * the field and the stored target, so calling it twice throws IllegalStateException.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class BeingCertifiedActivity_ViewBinding<T extends BeingCertifiedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BeingCertifiedActivity_ViewBinding(T target, View source) {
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
