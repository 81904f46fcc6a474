/*
 * Reuses QueryRequestCallback's behaviour unchanged, adding only a constructor that passes the
 * presenter up to it.
 */
package com.ss.union.game.sdk.pay.request;

import com.ss.union.game.sdk.framework.mvp.AbstractPresenter;

/**
 * The same hand-over as QueryRequestCallback, for the no-account submit.
 */
public class SubmitRequestCallback extends QueryRequestCallback {

    public SubmitRequestCallback(AbstractPresenter<PayContract.FailCallback> presenter) {
        super(presenter);
    }
}
