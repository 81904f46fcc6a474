/*
 * Contract that pairs a presenter confirming a payment by order number with a view receiving
 * failure codes and messages.
 */
package com.ss.union.game.sdk.pay.request;

import com.ss.union.game.sdk.framework.mvp.BasePresenter;
import com.ss.union.game.sdk.framework.mvp.BaseView;

public interface PayContract {

    interface ConfirmCallback extends BasePresenter<FailCallback> {

        void confirmPay(String orderNo);
    }


    interface FailCallback extends BaseView {

        void onFail(int code, String message);
    }
}
