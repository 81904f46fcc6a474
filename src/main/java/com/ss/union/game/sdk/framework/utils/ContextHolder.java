/*
 * Static access to the Application and the current Activity. init also registers the
 * ActivityTracker that keeps currentActivity up to date.
 */
package com.ss.union.game.sdk.framework.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Holds the game's Application, handed over once at start, and the Activity the player sees, on
 * which the SDK's dialogs open.
 */
public class ContextHolder {

    private static Application application;
    /**
     * Package-private so ActivityTracker can write it. It is null until an Activity is created
     * after init, and again after the current one is destroyed.
     */
    static Activity currentActivity;

    public static void init(Application app) {
        // Registers only for a different Application, so calling init again with the same one adds
        // no second tracker.
        if (application != app) {
            app.registerActivityLifecycleCallbacks(new ActivityTracker());
            application = app;
        }
    }

    public static Context getContext() {
        return application;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }
}
