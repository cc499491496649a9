/*
 * Root fragment. It keeps one inflated root view for the fragment's whole life, binding it once,
 * and calls setListener then initData once the host activity is created. The host Activity is held
 * from onAttach until onDetach, and a lazily created UiDelegate is told to destroy whenever the
 * view is torn down.
 */
package com.mimefen.parking.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.mimefen.parking.binding.BindHelper;

public abstract class XFragment extends Fragment implements BaseView
{
    protected Activity activity;
    private Unbinder unbinder;
    protected UiDelegate uiDelegate;
    protected View rootView;
    protected LayoutInflater layoutInflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        layoutInflater = inflater;
        // 避免Calling removeView() on the child's parent first 异常，添加父容器判断
        if (rootView == null) {
            // Inflated with a null parent, because the container attaches the view returned from
            // onCreateView.
            rootView = inflater.inflate(getLayoutId(), null);
            // Bound only on first inflation; later onCreateView calls reuse the same views and
            // bindings.
            unbinder = BindHelper.bind(this, rootView);
        } else {
            // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views already exist when listeners and data are
        // set up.
        setListener();
        initData(savedInstanceState);
    }

    @Override
    public void setListener()
    {
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof Activity)
        {
            // Stays null when the attached context is not an Activity.
            activity = ((Activity) context);
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        getUiDelegate().destroy();
    }

    protected UiDelegate getUiDelegate()
    {
        if (uiDelegate == null)
        {
            // The context is read once, on first use; getContext() returns null while the fragment
            // is detached.
            uiDelegate = ToastUiDelegate.create(this.getContext());
        }
        return uiDelegate;
    }

    @Override
    public boolean useEventBus()
    {
        return false;
    }
}
