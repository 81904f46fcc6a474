/*
 * Posts the order number as order_no to the query path on the configured server.
 * QueryRequestCallback turns the answer into onFail(code, message) for the presenter's view.
 */
package com.ss.union.game.sdk.pay.api;

import com.ss.union.game.sdk.core.base.constant.LGUris;
import com.ss.union.game.sdk.framework.utils.HttpRequest;
import com.ss.union.game.sdk.pay.request.QueryRequestCallback;

/**
 * Asks the SDK server whether an order is paid; code 0 means it is.
 */
public class OrderQueryApi {

    private static final String PATH = "/game/sdk/pay/order/query";

    public static void query(String orderNo, QueryRequestCallback callback) {
        HttpRequest.post(LGUris.onlineHost() + PATH, callback, "order_no", orderNo);
    }
}
