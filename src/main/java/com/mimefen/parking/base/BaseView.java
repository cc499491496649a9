/*
 * Hooks each base screen supplies: layout, data setup, listeners and an event-bus flag.
 */
package com.mimefen.parking.base;

import android.os.Bundle;

public interface BaseView
{
    int getLayoutId();

    void initData(Bundle savedInstanceState);

    void setListener();

    boolean useEventBus();
}
