/*
 * Bridges an HttpRequest answer to a presenter's view. It reads the view when the answer arrives
 * and calls onFail with the code and message, also for code 0.
 */
package com.ss.union.game.sdk.pay.request;

import com.ss.union.game.sdk.framework.mvp.AbstractPresenter;
import com.ss.union.game.sdk.framework.utils.HttpRequest;

import org.json.JSONObject;

/**
 * Hands the server's answer to the presenter's view as onFail(code, message); code 0 is paid.
 */
public class QueryRequestCallback implements HttpRequest.Callback {
    final AbstractPresenter<PayContract.FailCallback> presenter;

    public QueryRequestCallback(AbstractPresenter<PayContract.FailCallback> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int code, String message, JSONObject data) {
        PayContract.FailCallback view = presenter.getView();
        // A view detached before the answer arrived gets nothing, and data is never used.
        if (view != null) {
            view.onFail(code, message);
        }
    }
}
