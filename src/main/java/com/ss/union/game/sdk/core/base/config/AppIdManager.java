/*
 * Reads the app id stored by ConfigManager.init; it is null before that.
 */
package com.ss.union.game.sdk.core.base.config;

public class AppIdManager {

    public static String apAppID() {
        return ConfigManager.appId;
    }
}
