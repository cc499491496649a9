/*
 * Connects ClaimOrBindVehicleActivity's view fields to the views inside an inflated layout and
 * clears them again later. The constructor looks up each id under source and casts it to the
 * field's type, throwing if a view is missing or has a different type. unbind sets every field to
 * null and then drops its own target reference. Between the two calls the activity can use its
 * views; after unbind, using them throws a NullPointerException.
 */
package com.mimefen.parking.ui.sideslip;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class ClaimOrBindVehicleActivity_ViewBinding<T extends ClaimOrBindVehicleActivity> implements Unbinder {
  /**
   * Becomes null at the end of unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public ClaimOrBindVehicleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every field the activity marks with @BindView is assigned here; a field added there without
    // a matching line here stays null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.claimTabLayout = Utils.findRequiredViewAsType(source, R.id.claimTabLayout, "field 'claimTabLayout'", TabLayout.class);
    target.claimVehicleViewPager = Utils.findRequiredViewAsType(source, R.id.claimVehicleViewPager, "field 'claimVehicleViewPager'", ViewPager.class);
    target.bindVehicleButton = Utils.findRequiredViewAsType(source, R.id.bindVehicleButton, "field 'bindVehicleButton'", Button.class);
    target.bindVehicleList = Utils.findRequiredViewAsType(source, R.id.bindVehicleList, "field 'bindVehicleList'", RecyclerView.class);
    target.my_keyboardView7 = Utils.findRequiredViewAsType(source, R.id.my_keyboardView7, "field 'my_keyboardView7'", KeyboardView.class);
    target.my_keyboardView8 = Utils.findRequiredViewAsType(source, R.id.my_keyboardView8, "field 'my_keyboardView8'", KeyboardView.class);
    target.claimOrBindRoot = Utils.findRequiredViewAsType(source, R.id.claimOrBindRoot, "field 'claimOrBindRoot'", LinearLayout.class);
    target.input_other_lp = Utils.findRequiredViewAsType(source, R.id.input_other_lp, "field 'input_other_lp'", LinearLayout.class);
    target.licensePlateInputRL = Utils.findRequiredViewAsType(source, R.id.licensePlateInputRL, "field 'licensePlateInputRL'", RelativeLayout.class);
    target.arrow_right = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'arrow_right'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.claimTabLayout = null;
    target.claimVehicleViewPager = null;
    target.bindVehicleButton = null;
    target.bindVehicleList = null;
    target.my_keyboardView7 = null;
    target.my_keyboardView8 = null;
    target.claimOrBindRoot = null;
    target.input_other_lp = null;
    target.licensePlateInputRL = null;
    target.arrow_right = null;

    // Dropping the reference lets the activity be garbage-collected even while this binder object
    // is still held.
    this.target = null;
  }
}
