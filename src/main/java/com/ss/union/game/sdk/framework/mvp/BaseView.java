package com.ss.union.game.sdk.framework.mvp;

/**
 * Marks what a presenter reports to: a fragment or another screen.
 */
public interface BaseView {
}
