/*
 * Carries one finished request's code, message and data from the worker thread to the callback,
 * which run calls once with all three.
 */
package com.ss.union.game.sdk.framework.utils;

import org.json.JSONObject;

class HttpResultRunnable implements Runnable {
    final HttpRequest.Callback callback;
    final int code;
    final String message;
    final JSONObject data;

    HttpResultRunnable(HttpRequest.Callback callback, int code, String message, JSONObject data) {
        this.callback = callback;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * Runs on the UI thread and hands the server's answer to the caller.
     */
    @Override
    public void run() {
        callback.onResult(code, message, data);
    }
}
