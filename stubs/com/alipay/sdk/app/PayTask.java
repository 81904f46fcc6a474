package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * Stand-in for the Alipay SDK's PayTask, which no registry serves. It takes Alipay cash-desk URLs
 * (scheme alipays, or a host under alipay.com) and answers on another thread. No payment is made:
 * the answer is 6001, cancelled and unpaid, unless a test has set the next status with
 * setNextResultStatus.
 */
public class PayTask implements Runnable {

    private static final String UNPAID = "6001";
    private static String nextStatus = UNPAID;

    private H5PayCallback callback;
    private H5PayResultModel result;

    public PayTask(Activity activity) {
    }

    public static synchronized void setNextResultStatus(String status) {
        nextStatus = status;
    }

    private static synchronized String takeStatus() {
        String status = nextStatus;
        nextStatus = UNPAID;
        return status;
    }

    /**
     * showLoading is ignored here; the real SDK uses it to show a loading view while paying.
     */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost() == null ? "" : uri.getHost();
        if (!"alipays".equals(uri.getScheme()) && !host.equals("alipay.com") && !host.endsWith(".alipay.com")) {
            return false;
        }
        this.callback = callback;
        this.result = new H5PayResultModel(takeStatus());
        new Thread(this).start();
        return true;
    }

    @Override
    public void run() {
        callback.onPayResult(result);
    }
}
