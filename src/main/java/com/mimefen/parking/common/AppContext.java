/*
 * Application subclass that keeps a static reference to itself, set in its constructor, and on
 * creation installs the handler from AppException as the default for uncaught exceptions.
 */
package com.mimefen.parking.common;

import android.app.Application;

public class AppContext extends Application {

	private static AppContext instance = null;

	public static synchronized AppContext getInstance() {
		if (instance == null) {
			instance = new AppContext();
		}
		return instance;
	}

	public AppContext() {
		instance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		setExceptionHandler();
	}

	/**
	 * 自定义App异常处理
	 */
	private void setExceptionHandler() {
		Thread.setDefaultUncaughtExceptionHandler
				(AppException.getAppExceptionHandler());
	}



}
