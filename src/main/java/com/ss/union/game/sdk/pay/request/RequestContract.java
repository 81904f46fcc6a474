/*
 * Contract for submitting a payment by order number and cp user id; its presenter is bound to
 * PayContract's FailCallback view, not to SubmitFailCallback.
 */
package com.ss.union.game.sdk.pay.request;

import com.ss.union.game.sdk.framework.mvp.BasePresenter;
import com.ss.union.game.sdk.framework.mvp.BaseView;

public interface RequestContract {

    interface SubmitCallback extends BasePresenter<PayContract.FailCallback> {

        void submit(String orderNo,String cpUserId);
    }


    interface SubmitFailCallback extends BaseView {

        void onFail(int code, String message);
    }
}
