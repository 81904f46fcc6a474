/*
 * Receives AppLog events and writes each event name with its parameters to the push log through
 * PushLogger, keeping a reference to the owning PushServiceImpl.
 */
package com.ss.union.game.sdk.push;

import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.push.log.PushLogger;

import org.json.JSONObject;

class AppLogEventListener implements AppLogManager.EventListener {
    final PushServiceImpl service;

    AppLogEventListener(PushServiceImpl service) {
        this.service = service;
    }

    /**
     * Logs the AppLog events of the push process.
     */
    @Override
    public void onEvent(String event, JSONObject params) {
        // String concatenation calls params.toString(), so a null params is printed as the text
        // null instead of failing.
        PushLogger.log("AppLog event " + event + " " + params);
    }
}
