/*
 * Looks up BeSpeakSuccessActivity's title bar and four text views by id and stores them in its
 * fields; unbind nulls them again. No click listeners are attached here, so the activity sets up
 * its own back handling.
 */
package com.mimefen.parking.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class BeSpeakSuccessActivity_ViewBinding<T extends BeSpeakSuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BeSpeakSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
    target.tv_parkname = Utils.findRequiredViewAsType(source, R.id.tv_parkname, "field 'tv_parkname'", TextView.class);
    target.tv_parkcode = Utils.findRequiredViewAsType(source, R.id.tv_parkcode, "field 'tv_parkcode'", TextView.class);
    target.tv_parkaddress = Utils.findRequiredViewAsType(source, R.id.tv_parkaddress, "field 'tv_parkaddress'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind was already called, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_titlebar = null;
    target.tv_parkname = null;
    target.tv_parkcode = null;
    target.tv_parkaddress = null;
    target.tv_time = null;

    // Clearing target makes a repeat call fail the check above.
    this.target = null;
  }
}
