/*
 * Adapts the push library's arrive callback to the SDK by forwarding every field unchanged to the
 * service's pushManager, which hands it to all game listeners.
 */
package com.ss.union.game.sdk.push;

import android.content.Context;

import com.bytedance.push.BDPush;

class PushArriveListener implements BDPush.OnPushArriveListener {
    final PushServiceImpl service;

    PushArriveListener(PushServiceImpl service) {
        this.service = service;
    }

    /**
     * Hands an arrived push to every game listener.
     */
    @Override
    public void onArrive(Context context, int messageType, String title, String content, String extra, String payload, long messageId) {
        // Runs on whatever thread the push library calls back on, because no thread switch happens
        // here.
        service.pushManager.onPushArrive(context, messageType, title, content, extra, payload, messageId);
    }
}
