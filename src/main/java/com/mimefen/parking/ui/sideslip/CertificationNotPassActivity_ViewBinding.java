/*
 * Looks up the title bar for CertificationNotPassActivity and sends clicks on the recertify button
 * to the activity's onClick, throwing with the field or method name if a required view is missing.
 * unbind clears the field and the listener and throws if it runs a second time.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class CertificationNotPassActivity_ViewBinding<T extends CertificationNotPassActivity> implements Unbinder {
  protected T target;

  private View viewRecertification;

  @UiThread
  public CertificationNotPassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tb_titleBar = Utils.findRequiredViewAsType(source, R.id.tb_titleBar, "field 'tb_titleBar'", TitleBar.class);
    // The button has no field of its own; the view is kept in viewRecertification only so unbind
    // can clear its listener.
    view = Utils.findRequiredView(source, R.id.bn_recertification, "method 'onClick'");
    viewRecertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeated call fails here instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_titleBar = null;

    viewRecertification.setOnClickListener(null);
    viewRecertification = null;

    this.target = null;
  }
}
