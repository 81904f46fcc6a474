/*
 * Contract between a presenter and its view: BaseFragment attaches itself on creation and detaches
 * on destroy.
 */
package com.ss.union.game.sdk.framework.mvp;

public interface BasePresenter<V extends BaseView> {

    void attachView(V view);

    /**
     * After this the presenter reports nothing, so an answer that arrives late reaches no closed
     * screen.
     */
    void detachView();
}
