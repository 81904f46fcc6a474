/*
 * Finds the current process among the running app processes by pid and compares its name with the
 * package name.
 */
package com.ss.union.game.sdk.support.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class ProcessUtils {

    /**
     * The main process is the one named after the package; a process of unknown name counts as
     * the main one.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    // For a process named after the package plus a suffix such as :push, equals
                    // fails and false is returned.
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // Reached when there is no ActivityManager, no process list, or no entry with this pid.
        return true;
    }
}
