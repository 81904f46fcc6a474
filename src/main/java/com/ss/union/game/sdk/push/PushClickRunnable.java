/*
 * Captures one notification click together with one wrapped game listener, so the delivery can be
 * queued as a Runnable and run later. Every field is final and set once in the constructor, so the
 * runnable carries a fixed snapshot of the click, whatever happens after it.
 */
package com.ss.union.game.sdk.push;

import android.content.Context;
import android.net.Uri;

class PushClickRunnable implements Runnable {
    final PushServiceImpl.PushClickListenerWrapper wrapper;
    final Context context;
    final int messageType;
    final String title;
    final String content;
    final String extra;
    final Uri uri;
    final long messageId;

    PushClickRunnable(PushServiceImpl.PushClickListenerWrapper wrapper, Context context, int messageType,
                      String title, String content, String extra, Uri uri, long messageId) {
        this.wrapper = wrapper;
        this.context = context;
        this.messageType = messageType;
        this.title = title;
        this.content = content;
        this.extra = extra;
        this.uri = uri;
        this.messageId = messageId;
    }

    /**
     * Runs on the UI thread and hands the click to the game's listener.
     */
    @Override
    public void run() {
        // The listener is read from the wrapper when run executes, not when the runnable is built,
        // so it is whatever the wrapper holds at that moment.
        wrapper.listener.onNotificationClick(context, messageType, title, content, extra, uri, messageId);
    }
}
