/*
 * Base for centered dialogs. A subclass supplies a layout id, and on creation the layout is
 * inflated and set as content, and the window is centered at 80% of screen width before initViews
 * runs. The context must be an Activity, because its window manager supplies the display width.
 */
package com.mimefen.parking.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mimefen.parking.R;

public abstract class BaseDialog extends Dialog
{
    protected Context context;

    protected View contentView;

    public BaseDialog(Context context)
    {
        // When no theme is passed, the ConfirmDialog style is applied.
        super(context, R.style.ConfirmDialog);
        this.context = context;
    }

    public BaseDialog(Context context, int themeResId)
    {
        super(context, themeResId);
        this.context = context;
    }

    public abstract int getLayoutId();

    public void initViews()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initWindow();
        // Runs after initWindow, so contentView is already set when subclasses look up their
        // views.
        initViews();
    }

    /**
     * 居中显示，宽度为屏幕宽度的80%
     */
    protected void initWindow()
    {
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        Window window = this.getWindow();
        WindowManager windowManager = ((Activity)context).getWindowManager();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // For example, a 1080-pixel-wide display gives 864; the int cast drops any fraction.
        params.width = (int)(windowManager.getDefaultDisplay().getWidth() * 0.8);
        window.setAttributes(params);
    }
}
