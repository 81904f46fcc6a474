/*
 * Example: Activity A is resumed, then B is created and resumed, which makes B current. If A
 * resumes again and B is then destroyed, A stays current.
 */
package com.ss.union.game.sdk.framework.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps ContextHolder's current Activity: the last one created or resumed, until it is destroyed.
 */
class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on create as well as on resume, so a dialog can open from onCreate before the first
        // resume.
        ContextHolder.currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ContextHolder.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed Activity is still current, so a newer one set in the
        // meantime is kept. After clearing, none is current until another is created or resumed.
        if (ContextHolder.currentActivity == activity) {
            ContextHolder.currentActivity = null;
        }
    }
}
