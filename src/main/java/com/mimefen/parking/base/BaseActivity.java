/*
 * Application-level base for activities, built on XActivity. It adds a two-decimal number format,
 * navigation to the login and main screens, a single reusable loading dialog, and soft-keyboard
 * hiding. The status-bar hook is overridden to do nothing.
 */
package com.mimefen.parking.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mimefen.parking.ui.LoginActivity;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.widget.LoadingDialog;

import java.text.DecimalFormat;

/**
 * <p>所有Activity的父类</p>
 */
public abstract class BaseActivity extends XActivity
{
    /**
     * Formats amounts with exactly two decimals and at least one integer digit. For example,
     * 12.3456 gives "12.35" and 0.5 gives "0.50".
     */
    protected DecimalFormat mDf = new DecimalFormat("######0.00");

    protected LoadingDialog loadingDialog;

    @Override
    protected void hideStatusBar()
    {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    /**
     * 未登录跳转对应的登录页面
     */
    public void unLogin()
    {
        // Unlike BaseFragment.unLogin, this does not finish the current activity, so it stays on
        // the back stack below the login screen.
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void navigationToMain()
    {
        startActivity(new Intent(this, MainActivity.class));
    }

    public void showLoadingDialog(String message, boolean cancelable)
    {
        // Any dialog still showing is dismissed first, so replacing the field never leaves an
        // earlier dialog on screen with no reference to it.
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog.Builder(this).setMessage(message).setCancelable(cancelable)
                .getDialog();
        loadingDialog.show();
    }

    public void dismissLoadingDialog(){
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
        }
    }


    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View view)
    {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive())
        {
            // Needs the window token of a view that is attached to a window. Flag 0 sets no
            // restriction on which keyboard shows get hidden.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


}
