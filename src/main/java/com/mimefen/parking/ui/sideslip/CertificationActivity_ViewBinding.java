/*
 * Fills CertificationActivity's annotated view fields from the source view and sends clicks on the
 * commit button and both photo areas to the activity's single onClick. Each lookup by id throws,
 * with a message naming the field, when the view is absent or has the wrong type. unbind clears
 * the fields and listeners in the reverse direction and may run only once.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class CertificationActivity_ViewBinding<T extends CertificationActivity> implements Unbinder {
  protected T target;

  /**
   * These three click views are kept so unbind can remove listeners from the same objects it set
   * them on.
   */
  private View viewBtnCommit;

  private View viewIdCardOne;

  private View viewIdCardTow;

  @UiThread
  public CertificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not the given type; the
    // quoted text names the field in that error.
    target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_id_card = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'et_id_card'", EditText.class);
    target.iv_id_card_one = Utils.findRequiredViewAsType(source, R.id.iv_id_card_one, "field 'iv_id_card_one'", ImageView.class);
    target.iv_id_card_tow = Utils.findRequiredViewAsType(source, R.id.iv_id_card_tow, "field 'iv_id_card_tow'", ImageView.class);
    // Click views are found first and cast separately, so one reference serves the field, the
    // stored view for unbind and the listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    viewBtnCommit = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onClick, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_id_card_one, "field 'rl_id_card_one' and method 'onClick'");
    target.rl_id_card_one = Utils.castView(view, R.id.rl_id_card_one, "field 'rl_id_card_one'", RelativeLayout.class);
    viewIdCardOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_id_card_tow, "field 'rl_id_card_tow' and method 'onClick'");
    target.rl_id_card_tow = Utils.castView(view, R.id.rl_id_card_tow, "field 'rl_id_card_tow'", RelativeLayout.class);
    viewIdCardTow = view;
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
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_titlebar = null;
    target.et_name = null;
    target.et_id_card = null;
    target.iv_id_card_one = null;
    target.iv_id_card_tow = null;
    target.btn_commit = null;
    target.ll_root = null;
    target.rl_id_card_one = null;
    target.rl_id_card_tow = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes once unbound.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewIdCardOne.setOnClickListener(null);
    viewIdCardOne = null;
    viewIdCardTow.setOnClickListener(null);
    viewIdCardTow = null;

    this.target = null;
  }
}
