/*
 * Contract for visibility changes, toasts and lifecycle notifications, which XActivity and
 * XFragment route through a lazily created delegate.
 */
package com.mimefen.parking.base;

import android.view.View;

public interface UiDelegate
{
    void setVisible(boolean visible, View view);

    void setGone(boolean gone, View view);

    void makeInvisible(View view);

    void showShortToast(String msg);

    void showLongToast(String msg);

    void resume();

    void pause();

    void destroy();
}
