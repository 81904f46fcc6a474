/*
 * Runs on the UI thread with one Alipay H5 result, finds the target PayFragment through the
 * callback's WebView client, and hands the result to dispatchAlipayResult.
 */
package com.ss.union.game.sdk.pay.fragment;

import com.alipay.sdk.util.H5PayResultModel;

class PayResultRunnable implements Runnable {
    final PayH5Callback h5Callback;
    final H5PayResultModel result;

    PayResultRunnable(PayH5Callback payH5Callback, H5PayResultModel payResult) {
        this.h5Callback = payH5Callback;
        this.result = payResult;
    }

    @Override
    public void run() {
        PayFragment.dispatchAlipayResult(h5Callback.webViewClient.fragment, result);
    }
}
