/*
 * Captures one push arrival together with one wrapped game listener, so the delivery can be queued
 * as a Runnable and run later. Every field is final and set once in the constructor, so the
 * runnable carries a fixed snapshot of the push, whatever arrives after it.
 */
package com.ss.union.game.sdk.push;

import android.content.Context;

class PushArriveRunnable implements Runnable {
    final PushServiceImpl.PushArriveListenerWrapper wrapper;
    final Context context;
    final int messageType;
    final String title;
    final String content;
    final String extra;
    final String payload;
    final long messageId;

    PushArriveRunnable(PushServiceImpl.PushArriveListenerWrapper wrapper, Context context, int messageType,
                       String title, String content, String extra, String payload, long messageId) {
        this.wrapper = wrapper;
        this.context = context;
        this.messageType = messageType;
        this.title = title;
        this.content = content;
        this.extra = extra;
        this.payload = payload;
        this.messageId = messageId;
    }

    /**
     * Runs on the UI thread and hands the push to the game's listener.
     */
    @Override
    public void run() {
        // The listener is read from the wrapper when run executes, not when the runnable is built,
        // so it is whatever the wrapper holds at that moment.
        wrapper.listener.onPushArrive(context, messageType, title, content, extra, payload, messageId);
    }
}
