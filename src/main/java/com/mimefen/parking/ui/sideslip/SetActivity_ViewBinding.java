/*
 * Connects SetActivity's bound fields and its click handler to the inflated layout. The
 * constructor looks up each view in source by id and stores it in the target's field. For the
 * eight clickable rows it also keeps its own reference and installs a listener that forwards to
 * target.onViewButton. unbind reverses this: it nulls the target's fields, detaches each listener
 * and drops the stored views. It works only once, because it clears target last and throws when
 * target is already null. Build the binding before any code reads the bound fields, and unbind
 * only after their last use.
 */
package com.mimefen.parking.ui.sideslip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimefen.parking.R;
import com.mimefen.parking.widget.TitleBar;

/**
 * T may be any subclass of SetActivity, but only the fields SetActivity declares are written.
 */
public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {


    /**
     * Set to null by unbind, and that null is the guard against a second unbind.
     */
    protected T target;
    /**
     * This and the next seven fields keep each row view whose listener was set, so unbind can
     * detach the listeners without another lookup.
     */
    private View bindAccountView;
    private View shareFriendsView;
    private View preferenceView;
    private View pushView;
    private View cleanStorageView;
    private View helpReviewView;
    private View checkUpdateView;
    private View aboutUsView;

    @UiThread
    public SetActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // ly_set and tb_titlebar have no click handler, so they use the one-step typed lookup and
        // need no saved view.
        target.ly_set = Utils.findRequiredViewAsType(source, R.id.ly_set, "field 'ly_set'", LinearLayout.class);
        target.tb_titlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tb_titlebar'", TitleBar.class);
        // Reused local. For each clickable row it holds the found view while that view is cast
        // into the field, saved and given a listener.
        View view;
        // The description names both the field and onViewButton because this one lookup serves the
        // field binding and the click binding.
        view = Utils.findRequiredView(source, R.id.ly_bind_account, "field 'ly_bind_account' and method 'onViewButton'");
        target.ly_bind_account = Utils.castView(view, R.id.ly_bind_account, "field 'ly_bind_account'", LinearLayout.class);
        bindAccountView = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it on
        // its next pass, so a fast double tap produces one onViewButton call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewButton(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_share_friends, "field 'ly_share_friends' and method 'onViewButton'");
        target.ly_share_friends = Utils.castView(view, R.id.ly_share_friends, "field 'ly_share_friends'", LinearLayout.class);
        shareFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewButton(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_preference_text, "field 'ly_preference_text' and method 'onViewButton'");
        target.ly_preference_text = Utils.castView(view, R.id.ly_preference_text, "field 'ly_preference_text'", LinearLayout.class);
        preferenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewButton(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_push_text, "field 'ly_push_text' and method 'onViewButton'");
        target.ly_push_text = Utils.castView(view, R.id.ly_push_text, "field 'ly_push_text'", LinearLayout.class);
        pushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewButton(v);
            }
        });
        // For this row the debounce keeps a double tap from clearing and re-measuring the cache
        // twice.
        view = Utils.findRequiredView(source, R.id.ly_clean_storage, "field 'ly_clean_storage' and method 'onViewButton'");
        target.ly_clean_storage = Utils.castView(view, R.id.ly_clean_storage, "field 'ly_clean_storage'", LinearLayout.class);
        cleanStorageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewButton(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_help_review, "field 'ly_help_review' and method 'onViewButton'");
        target.ly_help_review = Utils.castView(view, R.id.ly_help_review, "field 'ly_help_review'", LinearLayout.class);
        helpReviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewButton(v);
            }
        });
        // For this row the debounce matters because each accepted click makes a new AppUpdater and
        // starts a new check.
        view = Utils.findRequiredView(source, R.id.ly_check_update, "field 'ly_check_update' and method 'onViewButton'");
        target.ly_check_update = Utils.castView(view, R.id.ly_check_update, "field 'ly_check_update'", LinearLayout.class);
        checkUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewButton(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_about_us, "field 'ly_about_us' and method 'onViewButton'");
        target.ly_about_us = Utils.castView(view, R.id.ly_about_us, "field 'ly_about_us'", LinearLayout.class);
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewButton(v);
            }
        });
        // A plain field binding with no listener, so there is no saved view for it and unbind only
        // nulls the field.
        target.tv_storage_size = Utils.findRequiredViewAsType(source, R.id.tv_storage_size, "field 'tv_storage_size'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeat call fails here with a clear message instead of failing on the already-nulled
        // listener fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls the activity's fields so the activity stops holding these views once unbound.
        target.ly_set = null;
        target.tb_titlebar = null;
        target.ly_bind_account = null;
        target.ly_share_friends = null;
        target.ly_preference_text = null;
        target.ly_push_text = null;
        target.ly_clean_storage = null;
        target.ly_help_review = null;
        target.ly_check_update = null;
        target.ly_about_us = null;
        target.tv_storage_size = null;

        // Each removed listener is an anonymous class that refers to target, so detaching it means
        // the views no longer reach the activity.
        bindAccountView.setOnClickListener(null);
        bindAccountView = null;
        shareFriendsView.setOnClickListener(null);
        shareFriendsView = null;
        preferenceView.setOnClickListener(null);
        preferenceView = null;
        pushView.setOnClickListener(null);
        pushView = null;
        cleanStorageView.setOnClickListener(null);
        cleanStorageView = null;
        helpReviewView.setOnClickListener(null);
        helpReviewView = null;
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;

        // Cleared last. This is what makes a second call fail at the check above.
        this.target = null;
    }
}
