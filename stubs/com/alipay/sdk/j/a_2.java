package com.alipay.sdk.j;

/**
 * Stand-in for the Alipay SDK's pay result: a() is the result status, such as "9000" for paid or
 * "6001" for cancelled by the user.
 */
public class a_2 {

    private final String status;

    public a_2(String status) {
        this.status = status;
    }

    public String a() {
        return status;
    }
}
