/*
 * Callback with one method for each pay mode the caller can switch to.
 */
package com.ss.union.game.sdk.pay.callback;

public interface CheckoutPayModeCallBack {

    void onCheckoutGalaxyPayMode();

    void onCheckoutNativePayMode();
}
