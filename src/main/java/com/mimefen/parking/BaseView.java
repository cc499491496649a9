/*
 * View side of the MVP pair, typed by its presenter. Implementers override only the hook they use,
 * and the others stay empty.
 */
package com.mimefen.parking;

/**
 * MVP 中 View 的约定, P 为对应的 Presenter
 * Implementers take their presenter under one of these three names; each defaults to nothing.
 */
public interface BaseView<P> {

    default void setPresenter(P presenter) {
    }

    default void attachView(P presenter) {
    }

    default void attachPresenter(P presenter) {
    }
}
