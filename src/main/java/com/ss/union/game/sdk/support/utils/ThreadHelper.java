/*
 * Provides a one-call way to queue work on the main looper.
 */
package com.ss.union.game.sdk.support.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadHelper {

    /**
     * Always posts, also from the UI thread, so the runnable runs after the current step.
     */
    public static void runOnUiThread(Runnable runnable) {
        // A new Handler is made on every call and not kept, so a posted runnable cannot be removed
        // later.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
