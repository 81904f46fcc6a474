/*
 * A game implements this to receive an arrived push's type, texts, extra data, payload and id.
 */
package com.ss.union.game.sdk.push.callback;

import android.content.Context;

public interface OnPushMessageArriveListener {

    void onPushArrive(Context context, int messageType, String title, String content, String extra, String payload, long messageId);
}
