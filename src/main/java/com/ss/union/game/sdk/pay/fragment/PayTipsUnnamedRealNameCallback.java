/*
 * Passes the RealNameFragment outcome to the unnamed dialog's callback. Any failure becomes
 * onCancel and drops the code and message, and success forwards the verified and adult flags
 * unchanged. Nothing is passed on when no callback is set.
 */
package com.ss.union.game.sdk.pay.fragment;

import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

class PayTipsUnnamedRealNameCallback implements LGRealNameCallback {
    final PayTipsForUnnamedFragment fragment;

    PayTipsUnnamedRealNameCallback(PayTipsForUnnamedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(int code, String message) {
        if (fragment.getCallback() != null) {
            fragment.getCallback().onCancel();
        }
    }

    @Override
    public void onSuccess(boolean verified, boolean adult) {
        if (fragment.getCallback() != null) {
            fragment.getCallback().onSuccess(verified, adult);
        }
    }
}
