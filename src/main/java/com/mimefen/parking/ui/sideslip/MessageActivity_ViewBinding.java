/*
 * Connects MessageActivity's @BindView fields to the views in its layout and routes clicks on the
 * logout row and the edit button to OnClickView. The constructor looks up each view by id and
 * stops with an exception if any is absent or of another type. unbind undoes all of this and may
 * run only once. The certification icon gets no listener here, because showUserInfo sets one at
 * run time.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listeners. The edit button has no field on the activity,
     * so this is the only reference to it.
     */
    private View rlLogoutView;
    private View tvBianjiView;

    @UiThread
    public MessageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the exception message when the id is missing or the
        // view has the wrong type.
        target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
        target.tv_phone_nnumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_nnumber, "field 'tv_phone_nnumber'", TextView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        // The logout row is both a bound field and a click source, so it is looked up once, cast
        // for the field, and given the listener.
        view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rl_logout' and method 'OnClickView'");
        target.rl_logout = Utils.castView(view, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
        rlLogoutView = view;
        // Debounced, so a rapid double tap reaches OnClickView once instead of starting logout
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        target.im_attestation = Utils.findRequiredViewAsType(source, R.id.im_attestation, "field 'im_attestation'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_bianji, "method 'OnClickView'");
        tvBianjiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tb_titlebar = null;
        target.tv_phone_nnumber = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_sex = null;
        target.tv_phone = null;
        target.rl_logout = null;
        target.im_attestation = null;

        // Removing the listeners drops the activity reference they hold through the captured
        // target.
        rlLogoutView.setOnClickListener(null);
        rlLogoutView = null;
        tvBianjiView.setOnClickListener(null);
        tvBianjiView = null;

        this.target = null;
    }
}
