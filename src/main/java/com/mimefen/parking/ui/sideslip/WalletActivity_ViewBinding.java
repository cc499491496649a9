/*
 * Binds WalletActivity's title bar, balance text and row fields to views found in source, and
 * sends clicks on five views to onViewClicked. Each clickable view is also kept in a private field
 * so unbind can detach its listener later. unbind clears the target's fields and the listeners,
 * and it can run only once per binding.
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

public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
  protected T target;

  /**
   * These five references are kept only so that unbind can remove the click listeners; they are
   * not exposed to the activity.
   */
  private View myWalletView;

  private View consumptionView;

  private View carrierOperatorView;

  private View bankCardView;

  private View myCardsView;

  @UiThread
  public WalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
    View view;
    // findRequiredView throws if the id is not in the layout; the description names both the field
    // and the click method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_my_wallet, "field 'rl_my_wallet' and method 'onViewClicked'");
    target.rl_my_wallet = Utils.castView(view, R.id.rl_my_wallet, "field 'rl_my_wallet'", RelativeLayout.class);
    myWalletView = view;
    // DebouncingOnClickListener drops a second click that comes before the first one has been
    // handled, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_consumption, "field 'rl_consumption' and method 'onViewClicked'");
    target.rl_consumption = Utils.castView(view, R.id.rl_consumption, "field 'rl_consumption'", RelativeLayout.class);
    consumptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_carrieroperator, "field 'rl_carrieroperator' and method 'onViewClicked'");
    target.rl_carrieroperator = Utils.castView(view, R.id.rl_carrieroperator, "field 'rl_carrieroperator'", RelativeLayout.class);
    carrierOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_card, "field 'rl_bank_card' and method 'onViewClicked'");
    target.rl_bank_card = Utils.castView(view, R.id.rl_bank_card, "field 'rl_bank_card'", RelativeLayout.class);
    bankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // my_cards has no field in the activity, so this view gets only a click listener and is
    // tracked just through myCardsView.
    view = Utils.findRequiredView(source, R.id.my_cards, "method 'onViewClicked'");
    myCardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the fields declared on the activity are nulled here; my_cards has none.
    target.tb_titlebar = null;
    target.rl_my_wallet = null;
    target.tv_balance = null;
    target.rl_consumption = null;
    target.rl_carrieroperator = null;
    target.rl_bank_card = null;

    // The listeners capture target, so detaching them lets the views stop holding a reference to
    // the activity.
    myWalletView.setOnClickListener(null);
    myWalletView = null;
    consumptionView.setOnClickListener(null);
    consumptionView = null;
    carrierOperatorView.setOnClickListener(null);
    carrierOperatorView = null;
    bankCardView.setOnClickListener(null);
    bankCardView = null;
    myCardsView.setOnClickListener(null);
    myCardsView = null;

    // Clearing target makes a repeated unbind throw at the check above.
    this.target = null;
  }
}
