/*
 * Carries one Alipay H5 result to the UI thread and, when run, passes it to
 * NoAccountPayFragment.dispatchAlipayResult.
 */
package com.ss.union.game.sdk.pay.fragment;

import com.alipay.sdk.util.H5PayResultModel;

class NoAccountPayResultRunnable implements Runnable {
    final NoAccountPayH5Callback h5Callback;
    final H5PayResultModel result;

    NoAccountPayResultRunnable(NoAccountPayH5Callback noAccountPayH5Callback, H5PayResultModel payResult) {
        this.h5Callback = noAccountPayH5Callback;
        this.result = payResult;
    }

    @Override
    public void run() {
        // The target fragment is reached through the callback's WebView client when the runnable
        // runs, not stored here.
        NoAccountPayFragment.dispatchAlipayResult(h5Callback.webViewClient.fragment, result);
    }
}
