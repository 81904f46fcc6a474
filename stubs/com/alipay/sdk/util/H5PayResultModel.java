package com.alipay.sdk.util;

/**
 * Stand-in for the Alipay SDK's pay result: getResultCode() is the result status, such as "9000" for
 * paid or "6001" for cancelled by the user.
 */
public class H5PayResultModel {

    private final String status;

    public H5PayResultModel(String status) {
        this.status = status;
    }

    /**
     * The SDK's model also offers getReturnUrl, which this stub lacks.
     */
    public String getResultCode() {
        return status;
    }
}
