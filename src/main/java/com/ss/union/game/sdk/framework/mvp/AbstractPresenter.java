/*
 * Keeps the one view given to attachView until detachView clears it. Subclasses reach it through
 * getView and must check for null, as QueryRequestCallback does.
 */
package com.ss.union.game.sdk.framework.mvp;

import com.ss.union.game.sdk.framework.utils.log.LogUtils;

public abstract class AbstractPresenter<V extends BaseView> implements BasePresenter<V> {

    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * The view that answers are reported to, or null once it is detached.
     */
    public V getView() {
        return view;
    }

    protected void beforeRequest() {
        LogUtils.log(getClass().getSimpleName(), "request start, view attached: " + (view != null));
    }
}
