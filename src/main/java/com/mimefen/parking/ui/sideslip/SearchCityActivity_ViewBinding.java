/*
 * Connects SearchCityActivity's annotated fields to its layout. The constructor looks up
 * tb_titlebar and searchview by id under source and casts each one to the field's type. unbind
 * clears both fields and throws IllegalStateException if it is called a second time.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class SearchCityActivity_ViewBinding<T extends SearchCityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchCityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_titlebar = null;
    target.searchview = null;

    this.target = null;
  }
}
