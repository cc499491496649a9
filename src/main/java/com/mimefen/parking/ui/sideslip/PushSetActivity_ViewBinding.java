/*
 * Fills PushSetActivity's title bar and push switch from views found by id under the source view,
 * and nulls them on unbind. A missing id or a view of another type makes the constructor throw.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class PushSetActivity_ViewBinding<T extends PushSetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PushSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
    target.sw_push_set = Utils.findRequiredViewAsType(source, R.id.sw_push_set, "field 'sw_push_set'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_titlebar = null;
    target.sw_push_set = null;

    this.target = null;
  }
}
