/*
 * Fills the activity's view fields from the layout and sends clicks on the head, name, sex and
 * phone rows and the save button to OnClickView through debouncing listeners. unbind clears those
 * fields and listeners and may run only once per binding.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class EditUserInfoActivity_ViewBinding<T extends EditUserInfoActivity> implements Unbinder {

    /**
     * Activity being bound; it is set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * References kept only so unbind can remove the click listeners; the head row has no field in
     * the activity, so it is held only here.
     */
    private View rlHeadView;
    private View rlNameView;
    private View rlSexView;
    private View rlPhoneView;
    private View tvSaveView;

    @UiThread
    public EditUserInfoActivity_ViewBinding(final T activity, View source) {
        this.target = activity;


        // Throws if the id is missing from the layout or the view has another type; the quoted
        // text names the field in the error.
        activity.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
        activity.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        activity.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        activity.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        activity.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        activity.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        // Found and cast in two steps because this view needs both a field and a click listener.
        View view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'OnClickView'");
        activity.rl_sex = Utils.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
        this.rlSexView = view;
        // The debouncing listener drops a repeated click that arrives in quick succession, so a
        // double tap does not start two screens or two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.OnClickView(v);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.rl_phone, "field 'rl_phone' and method 'OnClickView'");
        activity.rl_phone = Utils.castView(view1, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
        this.rlPhoneView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.OnClickView(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.rl_name, "field 'rl_name' and method 'OnClickView'");
        activity.rl_name = Utils.castView(view2, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
        this.rlNameView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.OnClickView(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'OnClickView'");
        activity.tv_save = Utils.castView(view3, R.id.tv_save, "field 'tv_save'", TextView.class);
        this.tvSaveView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.OnClickView(view);
            }
        });

        // The head row is only a click target, so it is found but never cast or stored in the
        // activity.
        View view4 = Utils.findRequiredView(source, R.id.rl_head, "method 'OnClickView'");
        this.rlHeadView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.OnClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling the fields stops the activity from holding views after unbind.
        target.tb_titlebar = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_sex = null;
        target.tv_phone = null;
        target.ll_root = null;
        target.rl_sex = null;
        target.rl_phone = null;
        target.rl_name = null;
        target.tv_save = null;


        // Removing listeners drops each view's reference to the activity through its listener.
        this.rlSexView.setOnClickListener(null);
        this.rlSexView = null;
        this.rlPhoneView.setOnClickListener(null);
        this.rlPhoneView = null;
        this.rlNameView.setOnClickListener(null);
        this.rlNameView = null;
        this.tvSaveView.setOnClickListener(null);
        this.tvSaveView = null;
        this.rlHeadView.setOnClickListener(null);
        this.rlHeadView = null;

        this.target = null;
    }
}
