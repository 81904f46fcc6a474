/*
 * Posts order_no and cp_user_id to the submit path on the configured server. SubmitRequestCallback
 * receives the answer, or code -1 after a network error.
 */
package com.ss.union.game.sdk.pay.api;

import com.ss.union.game.sdk.core.base.constant.LGUris;
import com.ss.union.game.sdk.framework.utils.HttpRequest;
import com.ss.union.game.sdk.pay.request.SubmitRequestCallback;

/**
 * Submits a no-account order to the SDK server for confirmation; code 0 means it is paid.
 */
public class PaySubmitApi {

    private static final String PATH = "/game/sdk/pay/submit";

    public static void submit(String orderNo, String cpUserId, SubmitRequestCallback callback) {
        HttpRequest.post(LGUris.onlineHost() + PATH, callback, "order_no", orderNo, "cp_user_id", cpUserId);
    }
}
