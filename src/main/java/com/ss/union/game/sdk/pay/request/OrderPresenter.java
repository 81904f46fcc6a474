/*
 * Presenter that confirms an order: confirmPay runs the base beforeRequest step, then queries the
 * order number through OrderQueryApi and passes the results to QueryRequestCallback.
 */
package com.ss.union.game.sdk.pay.request;

import com.ss.union.game.sdk.framework.mvp.AbstractPresenter;
import com.ss.union.game.sdk.pay.api.OrderQueryApi;

public class OrderPresenter extends AbstractPresenter<PayContract.FailCallback> implements PayContract.ConfirmCallback {


    @Override
    public void confirmPay(final String orderNo) {
        beforeRequest();
        OrderQueryApi.query(orderNo, new QueryRequestCallback(this));
    }
}
