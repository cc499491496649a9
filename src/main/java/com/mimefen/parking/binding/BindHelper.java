/*
 * Wraps ButterKnife binding. It picks the matching ButterKnife overload from the runtime type and
 * returns Unbinder.EMPTY when nothing matches, so callers always get a non-null Unbinder; unbind
 * skips that sentinel.
 */
package com.mimefen.parking.binding;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BindHelper
{
    public static Unbinder bind(Object target)
    {
        Unbinder unbinder = Unbinder.EMPTY;
        // Checked in the order Activity, Dialog, View. A null target, or one of any other type,
        // fails every instanceof and gets EMPTY.
        if (target instanceof Activity)
        {
            unbinder = ButterKnife.bind((Activity)target);
        }
        else if (target instanceof Dialog)
        {
            unbinder = ButterKnife.bind((Dialog)target);
        }
        else if (target instanceof View)
        {
            unbinder = ButterKnife.bind((View)target);
        }
        return unbinder;
    }

    public static Unbinder bind(Object target, Object source)
    {
        Unbinder unbinder = Unbinder.EMPTY;
        // Here the source's type picks the overload. XFragment passes itself along with its root
        // view, so the fragment's fields are bound from views under that root.
        if (source instanceof Activity)
        {
            unbinder = ButterKnife.bind(target, (Activity)source);
        }
        else if (source instanceof Dialog)
        {
            unbinder = ButterKnife.bind(target, (Dialog)source);
        }
        else if (source instanceof View)
        {
            unbinder = ButterKnife.bind(target, (View)source);
        }
        return unbinder;
    }

    public static void unbind(Unbinder unbinder)
    {
        // Identity comparison against the shared EMPTY instance.
        if (unbinder != Unbinder.EMPTY)
        {
            unbinder.unbind();
        }
    }
}
