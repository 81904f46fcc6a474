/*
 * Told once the tips for young players are closed.
 */
package com.ss.union.game.sdk.pay.callback;

public interface PayTipsForYoungCallback {

    void onClose();
}
