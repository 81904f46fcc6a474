/*
 * Answer of the tips shown to an unnamed player: either cancelled, or the two verification flags.
 */
package com.ss.union.game.sdk.pay.callback;

public interface PayTipsForUnnamedCallback {

    void onCancel();

    void onSuccess(boolean verified, boolean adult);
}
