/*
 * Receives Alipay H5 pay results for the no-account WebView client and posts each one to the UI
 * thread, where NoAccountPayResultRunnable dispatches it.
 */
package com.ss.union.game.sdk.pay.fragment;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;
import com.ss.union.game.sdk.support.utils.ThreadHelper;

class NoAccountPayH5Callback implements H5PayCallback {
    final NoAccountPayFragment.NoAccountPayWebViewClient webViewClient;

    NoAccountPayH5Callback(NoAccountPayFragment.NoAccountPayWebViewClient noAccountWebViewClient) {
        this.webViewClient = noAccountWebViewClient;
    }

    @Override
    public void onPayResult(H5PayResultModel payResult) {
        // Posting here means dispatchAlipayResult runs on the UI thread, whichever thread
        // delivered the result.
        ThreadHelper.runOnUiThread(new NoAccountPayResultRunnable(this, payResult));
    }
}
