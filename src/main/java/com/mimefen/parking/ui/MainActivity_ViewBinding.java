/*
 * Binds the main map screen's views to fields of a MainActivity with ButterKnife and sends their
 * clicks to one of two handlers on it. The constructor finds 24 views by id in the root view and
 * stores them in the activity, and attaches debouncing click listeners to 16 views. Eleven of
 * those listeners call clickNotCheckLogin and five call clickCheckLogin. Some clickable views have
 * no activity field and are held only here. unbind nulls the activity's fields, detaches every
 * listener and clears the target, so it works once and throws if called again.
 */
package com.mimefen.parking.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.mimefen.parking.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
	/**
	 * Non-null between construction and unbind; unbind uses null to reject a repeated call.
	 */
	protected T target;

	/**
	 * One private reference per clickable view, sixteen in all, kept only so unbind can detach the
	 * listener; several of these views have no field on the activity.
	 */
	private View viewSearch;

	private View viewLocation;

	private View viewDrawerToggle;

	private View viewBack;

	private View viewInfo;

	private View viewNetworkUnavailable;

	private View viewBleAction;

	private View viewScan;

	private View viewNear;

	private View viewCustomerService;

	private View viewSet;

	private View viewVip;

	private View viewPersonageMessage;

	private View viewParkTrip;

	private View viewWallet;

	private View viewMyVehicle;

	@UiThread
	public MainActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
		target.include_drawer = Utils.findRequiredViewAsType(source, R.id.include_drawer, "field 'include_drawer'", LinearLayout.class);
		target.ll_titlebar = Utils.findRequiredViewAsType(source, R.id.ll_titlebar, "field 'll_titlebar'", LinearLayout.class);
		// ll_titlebar and ll_titleBar are separate ids and separate fields that differ only by
		// letter case.
		target.ll_titleBar = Utils.findRequiredViewAsType(source, R.id.ll_titleBar, "field 'll_titleBar'", LinearLayout.class);
		target.mv_mapview = Utils.findRequiredViewAsType(source, R.id.mv_mapview, "field 'mv_mapview'", TextureMapView.class);
		target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
		target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'clickNotCheckLogin'");
		target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
		viewSearch = view;
		// The debouncing listener drops a click that follows another one too quickly;
		// clickNotCheckLogin receives the view and must tell the views apart by its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickNotCheckLogin(v);
			}
		});
		target.tv_versionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tv_versionName'", TextView.class);
		// The field name differs from the layout id, which is other_main_bottom_layout; renaming
		// either side needs this lookup updated.
		target.main_bottom_layout = Utils.findRequiredViewAsType(source, R.id.other_main_bottom_layout, "field 'main_bottom_layout'",
				RelativeLayout.class);
		target.near_parking_bottom_layout = Utils.findRequiredViewAsType(source, R.id.near_parking_bottom_layout,
				"field 'near_parking_bottom_layout'", RelativeLayout.class);
		target.im_user_status = Utils.findRequiredViewAsType(source, R.id.im_user_status, "field 'im_user_status'", ImageView.class);
		target.icon_order_statue = Utils.findRequiredViewAsType(source, R.id.icon_order_statue, "field 'icon_order_statue'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.im_location, "field 'im_location' and method 'clickNotCheckLogin'");
		target.im_location = Utils.castView(view, R.id.im_location, "field 'im_location'", ImageView.class);
		viewLocation = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickNotCheckLogin(v);
			}
		});
		target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.drawerToggle, "field 'drawerToggle' and method 'clickNotCheckLogin'");
		target.drawerToggle = Utils.castView(view, R.id.drawerToggle, "field 'drawerToggle'", ImageView.class);
		viewDrawerToggle = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickNotCheckLogin(v);
			}
		});
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.im_back, "field 'im_back' and method 'clickNotCheckLogin'");
		target.im_back = Utils.castView(view, R.id.im_back, "field 'im_back'", ImageView.class);
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickNotCheckLogin(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_info, "field 'iv_info' and method 'clickNotCheckLogin'");
		target.iv_info = Utils.castView(view, R.id.iv_info, "field 'iv_info'", ImageView.class);
		viewInfo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickNotCheckLogin(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.networkIsUnavailable, "field 'networkIsUnavailable' and method 'clickNotCheckLogin'");
		target.networkIsUnavailable = Utils.castView(view, R.id.networkIsUnavailable, "field 'networkIsUnavailable'",
				LinearLayout.class);
		viewNetworkUnavailable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickNotCheckLogin(v);
			}
		});
		// The progress bar, hint text and card are stored without listeners; only ble_action among
		// them reacts to clicks.
		target.ble_progressBar = Utils.findRequiredViewAsType(source, R.id.ble_progressBar, "field 'ble_progressBar'", ProgressBar.class);
		target.ble_hint_tv = Utils.findRequiredViewAsType(source, R.id.ble_hint_tv, "field 'ble_hint_tv'", TextView.class);
		target.ble_cardView = Utils.findRequiredViewAsType(source, R.id.ble_cardView, "field 'ble_cardView'", CardView.class);
		view = Utils.findRequiredView(source, R.id.ble_action, "field 'ble_action' and method 'clickNotCheckLogin'");
		target.ble_action = Utils.castView(view, R.id.ble_action, "field 'ble_action'", TextView.class);
		viewBleAction = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickNotCheckLogin(v);
			}
		});
		// From here on the clickable views are looked up without a cast and with no field on the
		// activity, so the private reference is the only handle that unbind can later use to clear
		// the listener.
		view = Utils.findRequiredView(source, R.id.iv_scan, "method 'clickNotCheckLogin'");
		viewScan = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickNotCheckLogin(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_near, "method 'clickNotCheckLogin'");
		viewNear = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickNotCheckLogin(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_customerService, "method 'clickNotCheckLogin'");
		viewCustomerService = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickNotCheckLogin(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_set, "method 'clickNotCheckLogin'");
		viewSet = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickNotCheckLogin(v);
			}
		});
		// The remaining five views route to clickCheckLogin instead of clickNotCheckLogin; which
		// handler a view uses is decided only by which of these two blocks it sits in.
		view = Utils.findRequiredView(source, R.id.iv_vip, "method 'clickCheckLogin'");
		viewVip = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickCheckLogin(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_personage_message, "method 'clickCheckLogin'");
		viewPersonageMessage = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickCheckLogin(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_park_trip, "method 'clickCheckLogin'");
		viewParkTrip = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickCheckLogin(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'clickCheckLogin'");
		viewWallet = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickCheckLogin(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.my_vehicle, "method 'clickCheckLogin'");
		viewMyVehicle = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickCheckLogin(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// The local copy and null check make a second unbind throw instead of failing on the
		// nulled listener references.
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		// Only the 24 fields assigned in the constructor are cleared; the views that were bound
		// only for clicks have no activity field to reset.
		target.drawer_layout = null;
		target.include_drawer = null;
		target.ll_titlebar = null;
		target.ll_titleBar = null;
		target.mv_mapview = null;
		target.iv_head = null;
		target.tv_phone = null;
		target.tv_search = null;
		target.tv_versionName = null;
		target.main_bottom_layout = null;
		target.near_parking_bottom_layout = null;
		target.im_user_status = null;
		target.icon_order_statue = null;
		target.im_location = null;
		target.logo = null;
		target.drawerToggle = null;
		target.title = null;
		target.im_back = null;
		target.iv_info = null;
		target.networkIsUnavailable = null;
		target.ble_progressBar = null;
		target.ble_hint_tv = null;
		target.ble_cardView = null;
		target.ble_action = null;

		// Each listener is removed before its reference is dropped, so no view keeps the anonymous
		// listener, and through it the activity, alive after unbinding.
		viewSearch.setOnClickListener(null);
		viewSearch = null;
		viewLocation.setOnClickListener(null);
		viewLocation = null;
		viewDrawerToggle.setOnClickListener(null);
		viewDrawerToggle = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewInfo.setOnClickListener(null);
		viewInfo = null;
		viewNetworkUnavailable.setOnClickListener(null);
		viewNetworkUnavailable = null;
		viewBleAction.setOnClickListener(null);
		viewBleAction = null;
		viewScan.setOnClickListener(null);
		viewScan = null;
		viewNear.setOnClickListener(null);
		viewNear = null;
		viewCustomerService.setOnClickListener(null);
		viewCustomerService = null;
		viewSet.setOnClickListener(null);
		viewSet = null;
		viewVip.setOnClickListener(null);
		viewVip = null;
		viewPersonageMessage.setOnClickListener(null);
		viewPersonageMessage = null;
		viewParkTrip.setOnClickListener(null);
		viewParkTrip = null;
		viewWallet.setOnClickListener(null);
		viewWallet = null;
		viewMyVehicle.setOnClickListener(null);
		viewMyVehicle = null;

		// Cleared last, so a later call reaches the exception above.
		this.target = null;
	}
}
