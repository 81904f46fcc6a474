/*
 * Adapts the push library's click callback to the SDK by forwarding every field unchanged to the
 * service's pushManager, which hands it to all game listeners.
 */
package com.ss.union.game.sdk.push;

import android.content.Context;
import android.net.Uri;

import com.bytedance.push.BDPush;

class PushClickListener implements BDPush.OnPushClickListener {
    final PushServiceImpl service;

    PushClickListener(PushServiceImpl service) {
        this.service = service;
    }

    /**
     * Hands a clicked push to every game listener.
     */
    @Override
    public void onClick(Context context, int messageType, String title, String content, String extra, Uri uri, long messageId) {
        // The Uri is passed through as received; nothing here parses it or checks it for null.
        service.pushManager.onNotificationClick(context, messageType, title, content, extra, uri, messageId);
    }
}
