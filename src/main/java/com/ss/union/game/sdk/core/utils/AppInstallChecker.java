/*
 * Tells whether a package is installed by asking PackageManager for its info;
 * NameNotFoundException means it is not. It uses the Application from ContextHolder, so
 * ContextHolder.init must have run.
 */
package com.ss.union.game.sdk.core.utils;

import android.content.pm.PackageManager;

import com.ss.union.game.sdk.framework.utils.ContextHolder;

public class AppInstallChecker {

    public static boolean isInstalled(String packageName) {
        try {
            ContextHolder.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
