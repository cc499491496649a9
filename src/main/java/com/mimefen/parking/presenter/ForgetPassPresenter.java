/*
 * Runs the two network steps of a password reset: sending an SMS code to a phone number, then
 * submitting the code, the phone and the new password. The presenter keeps no state between the
 * two calls, so the view supplies the phone to each one. Only success is turned into a view
 * action; every other outcome falls to the base RemoteDataCallBack handling.
 */
package com.mimefen.parking.presenter;

import com.mimefen.parking.BasePresenter;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.ForgetPasswordApi;
import com.mimefen.parking.request_parameters.SendRegMsgRequest;
import com.mimefen.parking.ui.ForgetPassCertificationActivity;
import com.mimefen.parking.utilscode.util.ToastUtils;

/**
 * 重置密码: 获取短信验证码, 提交新密码
 */
public class ForgetPassPresenter implements BasePresenter {
    // 短信验证码类型: 1 注册, 2 重置密码
    private static final int MSG_TYPE_RESET = 2;
    private ForgetPassCertificationActivity view;

    public ForgetPassPresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void setView(BaseView baseView) {
        attachView((ForgetPassCertificationActivity) baseView);
    }

    public void attachView(ForgetPassCertificationActivity activity) {
        view = activity;
    }

    /**
     * 发送短信验证码, 按钮倒计时由界面处理
     */
    public void requestVerifyCode(String phone) {
        // No loading dialog is shown here, and only success is overridden.
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(SendRegMsgRequest.class)
                .sendRegisterMessage(phone, MSG_TYPE_RESET)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean>(view) {
                    @Override
                    public void success(BaseBean bean) {
                        ToastUtils.showShort("验证码已发送");
                    }
                });
    }

    /**
     * 提交验证码、手机号和新密码, 成功后回调界面
     */
    public void resetPassword(String code, String phone, String newPassword) {
        view.showLoadingDialog("正在提交...", false);
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(ForgetPasswordApi.class)
                .forgetPassword(code, phone, newPassword)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean>(view) {
                    @Override
                    public void success(BaseBean bean) {
                        view.onResetSuccess();
                    }

                    @Override
                    public void requestEnd() {
                        // Closes the dialog opened at the start of resetPassword.
                        view.dismissLoadingDialog();
                    }
                });
    }
}
