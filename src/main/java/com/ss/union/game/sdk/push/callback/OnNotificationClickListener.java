/*
 * A game implements this to receive a tapped notification's type, texts, extra data, Uri and
 * message id.
 */
package com.ss.union.game.sdk.push.callback;

import android.content.Context;
import android.net.Uri;

public interface OnNotificationClickListener {

    void onNotificationClick(Context context, int messageType, String title, String content, String extra, Uri uri, long messageId);
}
