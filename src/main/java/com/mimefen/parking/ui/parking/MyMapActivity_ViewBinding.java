/*
 * Finds MyMapActivity's PhotoView and title bar by id and stores them in its fields; unbind nulls
 * both and throws if it is called a second time.
 */
package com.mimefen.parking.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.senab.photoview.PhotoView;
import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class MyMapActivity_ViewBinding<T extends MyMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The view with R.id.map must be a PhotoView, or the typed lookup throws.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", PhotoView.class);
    target.tb_titleBar = Utils.findRequiredViewAsType(source, R.id.tb_titleBar, "field 'tb_titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind was already called, because target is cleared at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.map = null;
    target.tb_titleBar = null;

    this.target = null;
  }
}
