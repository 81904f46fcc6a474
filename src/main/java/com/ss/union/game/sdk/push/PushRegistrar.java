/*
 * Registers through the push library's service, using the context held by ContextHolder, and then
 * logs that registration happened.
 */
package com.ss.union.game.sdk.push;

import com.bytedance.push.BDPush;
import com.ss.union.game.sdk.framework.utils.ContextHolder;
import com.ss.union.game.sdk.push.log.PushLogger;

/**
 * Registers this device with the push service, after which pushes reach it.
 */
class PushRegistrar {

    static void register() {
        BDPush.getService().register(ContextHolder.getContext());
        // Written only after register returns, so if register throws, no log line appears.
        PushLogger.log("push device registered");
    }
}
