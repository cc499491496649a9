/*
 * Assigns ConsumptionActivity's title bar, list and refresh layout from the given source view and
 * sets them back to null in unbind. Each lookup throws when its id is missing or has a different
 * view type. unbind throws if the bindings were already cleared, because target is set to null at
 * the end of the first call.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class ConsumptionActivity_ViewBinding<T extends ConsumptionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConsumptionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
    target.rv_consumption = Utils.findRequiredViewAsType(source, R.id.rv_consumption, "field 'rv_consumption'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.mSwipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_titlebar = null;
    target.rv_consumption = null;
    target.mSwipe = null;

    this.target = null;
  }
}
