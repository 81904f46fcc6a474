package com.alipay.sdk.app;

import com.alipay.sdk.j.a_2;

/**
 * Stand-in for the Alipay SDK's callback of an intercepted H5 payment.
 */
public interface H5PayCallback {

    void onPayResult(a_2 payResult);
}
