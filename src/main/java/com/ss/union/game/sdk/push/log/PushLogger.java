/*
 * Sends every push log message to LogUtils under the fixed tag LGPush.
 */
package com.ss.union.game.sdk.push.log;

import com.ss.union.game.sdk.framework.utils.log.LogUtils;

public class PushLogger {

    public static void log(String msg) {
        LogUtils.log("LGPush", msg);
    }
}
