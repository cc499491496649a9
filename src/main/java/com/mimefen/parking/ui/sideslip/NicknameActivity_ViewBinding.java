/*
 * Connects NicknameActivity's bound fields to its layout and sends clicks on the save text and the
 * clear icon to onClick through debounced listeners. A missing or wrongly typed view makes the
 * constructor throw. unbind clears the fields and listeners, and throws if called a second time.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

public class NicknameActivity_ViewBinding<T extends NicknameActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the two listeners.
     */
    private View tvSaveView;
    private View ivClearView;

    @UiThread
    public NicknameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
        // The save view is both a bound field and a click source, so it is looked up once, cast
        // for the field, and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        tvSaveView = view;
        // Debouncing stops a double tap on save from calling setResult and finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        ivClearView = view;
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
        // target is nulled at the end of unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tb_titlebar = null;
        target.tv_save = null;
        target.et_nickname = null;
        target.iv_clear = null;

        // Detaching the listeners releases the captured target, so the views no longer reach the
        // activity.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;

        this.target = null;
    }
}
