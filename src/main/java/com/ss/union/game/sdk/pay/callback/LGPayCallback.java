/*
 * Implemented by the game to learn how a payment ended.
 */
package com.ss.union.game.sdk.pay.callback;

/**
 * One call per payment: 0 paid, 104 cancelled, 102 failed.
 */
public interface LGPayCallback {

    void onPayResult(int code, String message);
}
