/*
 * Answer of the real-name page: either a failure code and message, or the verified and adult
 * flags.
 */
package com.ss.union.game.sdk.core.realName.callback;

public interface LGRealNameCallback {

    void onFail(int code, String message);

    void onSuccess(boolean verified, boolean adult);
}
