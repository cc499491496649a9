/*
 * Connects RegisterActivity's fields to views found in a layout and routes clicks on five of those
 * views to onViewClicked. The constructor looks up each id in source, casts the view to the
 * field's type and assigns it on target. The five clickable views are also kept here so unbind can
 * remove their listeners. unbind clears every field, every listener and then target, so it may be
 * called only once; a second call throws IllegalStateException.
 */
package com.mimefen.parking.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;

/**
 * The type parameter lets the same binding fill the fields of any subclass of RegisterActivity.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    /**
     * Set to null by unbind, and that null is what makes a second unbind fail.
     */
    protected T target;

    /**
     * These references exist only so unbind can detach the click listeners set in the constructor.
     */
    private View haveUserLoginViewRef;
    private View ibCaptchaViewRef;
    private View btnLoginViewRef;
    private View ivBackHomepageViewRef;
    private View getSecurityCodeViewRef;

    @UiThread
    public RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or has the wrong
        // type. A layout missing any of these ids therefore fails at bind time rather than later.
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        View view;
        // The description names both the field and the click method, so the error message points
        // at both when the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_have_user_login, "field 'tv_have_user_login' and method 'onViewClicked'");
        target.tv_have_user_login = Utils.castView(view, R.id.tv_have_user_login, "field 'tv_have_user_login'", TextView.class);
        haveUserLoginViewRef = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable it posted has run, so
        // a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_captcha, "field 'ib_captcha' and method 'onViewClicked'");
        target.ib_captcha = Utils.castView(view, R.id.ib_captcha, "field 'ib_captcha'", ImageView.class);
        ibCaptchaViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Views without a click handler are only looked up and cast, with no listener and no
        // stored reference.
        target.et_img_captcha = Utils.findRequiredViewAsType(source, R.id.et_img_captcha, "field 'et_img_captcha'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
        target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
        btnLoginViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_back_homepage, "field 'iv_back_homepage' and method 'onViewClicked'");
        target.iv_back_homepage = Utils.castView(view, R.id.iv_back_homepage, "field 'iv_back_homepage'", ImageView.class);
        ivBackHomepageViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_get_security_code, "field 'tv_get_security_code' and method 'onViewClicked'");
        target.tv_get_security_code = Utils.castView(view, R.id.tv_get_security_code, "field 'tv_get_security_code'", TextView.class);
        getSecurityCodeViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_phone_captcha = Utils.findRequiredViewAsType(source, R.id.et_phone_captcha, "field 'et_phone_captcha'", EditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        target.et_pwd_confirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'et_pwd_confirm'", EditText.class);
        // The field tv_error_ms is filled from the id tv_error_msg; the field name and the id
        // differ.
        target.tv_error_ms = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tv_error_ms'", TextView.class);
        target.tv_phone_number_error_msg = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_error_msg, "field 'tv_phone_number_error_msg'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's hold on these views.
        target.ll_root = null;
        target.tv_have_user_login = null;
        target.ib_captcha = null;
        target.et_img_captcha = null;
        target.btn_login = null;
        target.iv_back_homepage = null;
        target.tv_get_security_code = null;
        target.et_phone = null;
        target.et_phone_captcha = null;
        target.et_pwd = null;
        target.et_pwd_confirm = null;
        target.tv_error_ms = null;
        target.tv_phone_number_error_msg = null;

        // Listeners are removed before the references are dropped, so clicks on these views stop
        // reaching the activity.
        haveUserLoginViewRef.setOnClickListener(null);
        haveUserLoginViewRef = null;
        btnLoginViewRef.setOnClickListener(null);
        btnLoginViewRef = null;
        ivBackHomepageViewRef.setOnClickListener(null);
        ivBackHomepageViewRef = null;
        ibCaptchaViewRef.setOnClickListener(null);
        ibCaptchaViewRef = null;
        getSecurityCodeViewRef.setOnClickListener(null);
        getSecurityCodeViewRef = null;

        // Cleared last, so the check at the top rejects any later unbind.
        this.target = null;
    }
}
