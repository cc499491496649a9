/*
 * Fragment counterpart of BaseActivity, built on XFragment. It provides a two-decimal format, a
 * login redirect, and one reusable loading dialog built from the host activity.
 */
package com.mimefen.parking.base;

import android.content.Intent;

import com.mimefen.parking.ui.LoginActivity;
import com.mimefen.parking.widget.LoadingDialog;

import java.text.DecimalFormat;

public abstract class BaseFragment extends XFragment
{
    protected DecimalFormat decimalFormat = new DecimalFormat("######0.00");
    /**
     * 对话框
     */
    protected LoadingDialog loadingDialog;

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * 未登录跳转对应的登录页面
     */
    public void unLogin()
    {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        // Finishing the host removes it from the back stack, so pressing back on the login screen
        // does not return here. The fragment must be attached, or getActivity() is null.
        getActivity().finish();
    }

    public void showLoadingDialog(String message, boolean cancelable)
    {
        dismissLoadingDialog();
        // The previous dialog was dismissed just above, so only one loading dialog is ever tied to
        // this fragment.
        loadingDialog = new LoadingDialog.Builder(getActivity()).setMessage(message)
                .setCancelable(cancelable).getDialog();
        loadingDialog.show();
    }

    public void dismissLoadingDialog(){
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
        }
    }
}
