/*
 * Server base address taken from ConfigManager; request paths are appended to it.
 */
package com.ss.union.game.sdk.core.base.constant;

import com.ss.union.game.sdk.core.base.config.ConfigManager;

public class LGUris {

    public static String onlineHost() {
        return ConfigManager.AppConfig.onlineHost();
    }
}
