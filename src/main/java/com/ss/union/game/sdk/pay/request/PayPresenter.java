/*
 * Presenter that submits an order: submit runs beforeRequest, then sends the order number and cp
 * user id through PaySubmitApi, with the results going to SubmitRequestCallback.
 */
package com.ss.union.game.sdk.pay.request;

import com.ss.union.game.sdk.framework.mvp.AbstractPresenter;
import com.ss.union.game.sdk.pay.api.PaySubmitApi;

public class PayPresenter extends AbstractPresenter<PayContract.FailCallback> implements RequestContract.SubmitCallback {

    @Override
    public void submit(final String orderNo,final String cpUserId) {
        beforeRequest();
        PaySubmitApi.submit(orderNo,cpUserId, new SubmitRequestCallback(this));
    }
}
