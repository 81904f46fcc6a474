/*
 * Static holder for the values given to init, read back through the nested AppConfig, PushConfig
 * and PayConfig classes. Every getter returns null or false until init runs, and a second init
 * replaces all the values at once.
 */
package com.ss.union.game.sdk.core.base.config;

/**
 * The game's settings, handed over once at start with init.
 */
public class ConfigManager {

    /**
     * Package-private so AppIdManager can read it directly.
     */
    static String appId;
    private static String channel;
    private static String payKey;
    private static boolean pushDebug;
    private static String onlineHost;

    /**
     * @param payKey     signs the pay parameters; null or empty for no sign
     * @param onlineHost the SDK server's base address, such as https://host:port
     */
    public static void init(String appId, String channel, String payKey, boolean pushDebug, String onlineHost) {
        ConfigManager.appId = appId;
        ConfigManager.channel = channel;
        ConfigManager.payKey = payKey;
        ConfigManager.pushDebug = pushDebug;
        ConfigManager.onlineHost = onlineHost;
    }

    public static class AppConfig {

        public static String appChannel() {
            return channel;
        }

        public static String onlineHost() {
            return onlineHost;
        }
    }

    public static class PushConfig {

        public static boolean isDebug() {
            return pushDebug;
        }
    }

    public static class PayConfig {

        public static String getPayKey() {
            return payKey;
        }
    }
}
