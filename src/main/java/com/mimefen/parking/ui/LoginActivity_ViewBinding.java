/*
 * Binds the login screen's views to fields of a LoginActivity with ButterKnife and routes their
 * clicks back to it. The constructor looks each view up by id in the given root view, stores it in
 * the activity's field and, for the five clickable views, installs a debouncing listener that
 * calls the activity's onViewClicked. unbind undoes this, so it must run at most once, after the
 * constructor and while the view tree is no longer needed.
 */
package com.mimefen.parking.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
	 * call.
	 */
	protected T target;

	/**
	 * Each clickable view is also kept privately so unbind can detach its listener after the
	 * activity's own fields have been nulled.
	 */
	private View viewBackHomepage;

	private View viewBecomeUser;

	private View viewCaptcha;

	private View viewLogin;

	private View viewForgetPassword;

	@UiThread
	public LoginActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.iv_back_homepage, "field 'iv_back_homepage' and method 'onViewClicked'");
		target.iv_back_homepage = Utils.castView(view, R.id.iv_back_homepage, "field 'iv_back_homepage'", ImageView.class);
		viewBackHomepage = view;
		// The listener ignores a click that follows another one too quickly, so a double tap calls
		// onViewClicked once; the handler must branch on v's id, since all five views share it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_become_user, "field 'tv_become_user' and method 'onViewClicked'");
		target.tv_become_user = Utils.castView(view, R.id.tv_become_user, "field 'tv_become_user'", TextView.class);
		viewBecomeUser = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// These views are only stored, with no click handling attached.
		target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
		target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.ib_captcha, "field 'ib_captcha' and method 'onViewClicked'");
		target.ib_captcha = Utils.castView(view, R.id.ib_captcha, "field 'ib_captcha'", ImageView.class);
		viewCaptcha = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
		target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
		target.et_img_captcha = Utils.findRequiredViewAsType(source, R.id.et_img_captcha, "field 'et_img_captcha'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
		target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
		viewLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password' and method 'onViewClicked'");
		target.tv_forget_password = Utils.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
		viewForgetPassword = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tv_error_msg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tv_error_msg'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Reading the field into a local keeps the checks and the clearing working on one
		// reference; a second unbind finds null and throws instead of failing on the
		// already-nulled view fields.
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.iv_back_homepage = null;
		target.tv_become_user = null;
		target.ll_root = null;
		target.rl_bottom = null;
		target.ib_captcha = null;
		target.et_name = null;
		target.et_pwd = null;
		target.et_img_captcha = null;
		target.btn_login = null;
		target.tv_forget_password = null;
		target.tv_error_msg = null;

		// Removing the listener breaks the link from the view to the anonymous listener, which
		// holds the activity through the captured target.
		viewBackHomepage.setOnClickListener(null);
		viewBackHomepage = null;
		viewBecomeUser.setOnClickListener(null);
		viewBecomeUser = null;
		viewCaptcha.setOnClickListener(null);
		viewCaptcha = null;
		viewLogin.setOnClickListener(null);
		viewLogin = null;
		viewForgetPassword.setOnClickListener(null);
		viewForgetPassword = null;

		// Cleared last, after every field and listener, so any later unbind call takes the
		// exception path above.
		this.target = null;
	}
}
