/*
 * Binds SearchActivity's back layout, city label, search input and result list to views found by
 * id under the source view. Clicks on the back layout and the city label both go to the activity's
 * single onClick, which tells them apart by id; the input and the list get no listeners here.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View rlBackView;

  private View tvSearchCityView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_city, "field 'tv_search_city' and method 'onClick'");
    target.tv_search_city = Utils.castView(view, R.id.tv_search_city, "field 'tv_search_city'", TextView.class);
    tvSearchCityView = view;
    // The debouncing wrapper ignores a click arriving too soon after another, so a double tap on
    // the city label cannot open SearchCityActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.actv_text = Utils.findRequiredViewAsType(source, R.id.actv_text, "field 'actv_text'", AutoCompleteTextView.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After one unbind target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.tv_search_city = null;
    target.actv_text = null;
    target.lv_list = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    tvSearchCityView.setOnClickListener(null);
    tvSearchCityView = null;

    this.target = null;
  }
}
