/*
 * Presenter side of the MVP pair; setView links it to its BaseView.
 */
package com.mimefen.parking;

/**
 * MVP 中 Presenter 的约定
 */
public interface BasePresenter {

    void start();

    void setView(BaseView baseView);
}
