/*
 * Binds four views of CarportParticularsActivity and sends clicks on both action buttons to its
 * single onViewClicked, which tells them apart by view id. The two buttons are kept in their own
 * fields so that unbind can remove their listeners after clearing the target's view fields. The
 * debounced listeners filter rapid repeat clicks.
 */
package com.mimefen.parking.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class CarportParticularsActivity_ViewBinding<T extends CarportParticularsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this button's listener; the same applies to the field below.
   */
  private View viewUnlocking;

  private View viewImmediatelyAppoint;

  @UiThread
  public CarportParticularsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
    // The description string appears in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_unlocking, "field 'btn_unlocking' and method 'onViewClicked'");
    target.btn_unlocking = Utils.castView(view, R.id.btn_unlocking, "field 'btn_unlocking'", Button.class);
    viewUnlocking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_immediately_appoint, "field 'btn_immediately_appoint' and method 'onViewClicked'");
    target.btn_immediately_appoint = Utils.castView(view, R.id.btn_immediately_appoint, "field 'btn_immediately_appoint'", Button.class);
    viewImmediatelyAppoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_parkname = Utils.findRequiredViewAsType(source, R.id.tv_parkname, "field 'tv_parkname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind was already called, because target is cleared at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_titlebar = null;
    target.btn_unlocking = null;
    target.btn_immediately_appoint = null;
    target.tv_parkname = null;

    // Removing the listeners stops the buttons from keeping the target reachable.
    viewUnlocking.setOnClickListener(null);
    viewUnlocking = null;
    viewImmediatelyAppoint.setOnClickListener(null);
    viewImmediatelyAppoint = null;

    this.target = null;
  }
}
