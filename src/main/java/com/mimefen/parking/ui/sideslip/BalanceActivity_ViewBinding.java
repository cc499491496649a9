/*
 * Connects BalanceActivity's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each view by id in source, casts it to the field's type and stores it
 * on the target. The two rows also get a debouncing click listener that forwards to onViewClicked.
 * unbind reverses this by clearing the fields and listeners, and it may be called only once.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class BalanceActivity_ViewBinding<T extends BalanceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can still detach the listener after the target's field is cleared.
   */
  private View chongzhiView;

  private View dontPasswordView;

  @UiThread
  public BalanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
    View view;
    // findRequiredView fails with an exception naming the field and the method when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.rl_chongzhi, "field 'rl_chongzhi' and method 'onViewClicked'");
    target.rl_chongzhi = Utils.castView(view, R.id.rl_chongzhi, "field 'rl_chongzhi'", RelativeLayout.class);
    chongzhiView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dont_password, "field 'rl_dont_password' and method 'onViewClicked'");
    target.rl_dont_password = Utils.castView(view, R.id.rl_dont_password, "field 'rl_dont_password'", RelativeLayout.class);
    dontPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_titlebar = null;
    target.rl_chongzhi = null;
    target.rl_dont_password = null;
    target.tv_balance = null;

    chongzhiView.setOnClickListener(null);
    chongzhiView = null;
    dontPasswordView.setOnClickListener(null);
    dontPasswordView = null;

    this.target = null;
  }
}
