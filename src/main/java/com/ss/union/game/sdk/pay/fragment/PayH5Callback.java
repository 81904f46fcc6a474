/*
 * Receives Alipay H5 pay results for PayFragment's WebView client and posts each one to the UI
 * thread through PayResultRunnable.
 */
package com.ss.union.game.sdk.pay.fragment;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;
import com.ss.union.game.sdk.support.utils.ThreadHelper;

class PayH5Callback implements H5PayCallback {
    final PayFragment.PayWebViewClient webViewClient;

    PayH5Callback(PayFragment.PayWebViewClient payWebViewClient) {
        this.webViewClient = payWebViewClient;
    }

    @Override
    public void onPayResult(H5PayResultModel payResult) {
        ThreadHelper.runOnUiThread(new PayResultRunnable(this, payResult));
    }
}
