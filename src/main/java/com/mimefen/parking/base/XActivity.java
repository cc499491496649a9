/*
 * Root activity. onCreate registers the activity with AppManager, sets the layout when
 * getLayoutId() is positive, binds views, and then calls setListener before initData. A lazily
 * created UiDelegate receives resume, pause and destroy, and onDestroy removes the activity from
 * AppManager again.
 */
package com.mimefen.parking.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.Unbinder;

import com.mimefen.parking.binding.BindHelper;
import com.mimefen.parking.common.AppManager;

public abstract class XActivity extends AppCompatActivity implements BaseView
{
    protected Activity context;
    private Unbinder unbinder;
    protected UiDelegate uiDelegate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        hideStatusBar();
        AppManager.getInstance().addActivity(this);
        // A zero or negative id skips both setContentView and binding, so no layout is set and
        // nothing is bound.
        if (getLayoutId() > 0)
        {
            setContentView(getLayoutId());
            // Binding must follow setContentView, because the views are looked up in the layout
            // just set.
            unbinder = BindHelper.bind(this);
        }
        setListener();
        // setListener always runs before initData, so listeners are in place by the time initData
        // executes.
        initData(savedInstanceState);
    }

    protected UiDelegate getUiDelegate()
    {
        // Created on first use, so a subclass that assigns uiDelegate before the first lifecycle
        // call supplies its own delegate.
        if (uiDelegate == null)
        {
            uiDelegate = ToastUiDelegate.create(this);
        }
        return uiDelegate;
    }

    protected void hideStatusBar()
    {
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    protected void initStateBar()
    {
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        getUiDelegate().resume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        getUiDelegate().pause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        getUiDelegate().destroy();
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    public boolean useEventBus()
    {
        return false;
    }

    @Override
    public void setListener()
    {
    }
}
