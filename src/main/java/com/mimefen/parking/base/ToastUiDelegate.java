/*
 * Default UiDelegate that changes view visibility and shows short or long toasts through the
 * stored context; its lifecycle callbacks do nothing.
 */
package com.mimefen.parking.base;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ToastUiDelegate implements UiDelegate
{
    public Context context;

    private ToastUiDelegate(Context context)
    {
        this.context = context;
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static ToastUiDelegate create(Context context)
    {
        return new ToastUiDelegate(context);
    }

    @Override
    public void setVisible(boolean visible, View view)
    {
        // Passing false leaves the view unchanged rather than hiding it.
        if (visible)
        {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setGone(boolean gone, View view)
    {
        // Passing false likewise leaves visibility untouched. A gone view takes no layout space,
        // unlike one made invisible by makeInvisible.
        if (gone)
        {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void makeInvisible(View view)
    {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showShortToast(String msg)
    {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLongToast(String msg)
    {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void resume()
    {

    }

    @Override
    public void pause()
    {

    }

    @Override
    public void destroy()
    {

    }
}
