/*
 * Connects AppLog's init-finished callback to push registration, so the device registers only
 * after AppLog reports that it has started.
 */
package com.ss.union.game.sdk.push;

import com.ss.union.game.sdk.core.applog.AppLogManager;

class AppLogInitListener implements AppLogManager.InitListener {
    final PushServiceImpl service;

    AppLogInitListener(PushServiceImpl service) {
        this.service = service;
    }

    /**
     * In a process other than the main one, the device registers once AppLog has started.
     */
    @Override
    public void onInitFinish() {
        PushRegistrar.register();
    }
}
