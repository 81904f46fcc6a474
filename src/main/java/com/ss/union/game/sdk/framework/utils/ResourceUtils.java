/*
 * Looks resources up by name and type in the Application's package through getIdentifier, which
 * returns 0 for an unknown name.
 */
package com.ss.union.game.sdk.framework.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Finds the SDK's resources by name, so the SDK needs no R class of its own.
 */
public class ResourceUtils {

    private static int getId(String name, String type) {
        Context context = ContextHolder.getContext();
        // Uses the host app's package name, so the resources must exist in the app under these
        // names.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(String name) {
        return getId(name, "layout");
    }

    public static int getViewId(String name) {
        return getId(name, "id");
    }

    public static int getDrawableId(String name) {
        return getId(name, "drawable");
    }

    public static String getString(String name) {
        // An unknown name gives id 0, and getString then throws Resources.NotFoundException.
        return ContextHolder.getContext().getString(getId(name, "string"));
    }

    public static Drawable getDrawable(String name) {
        // Passing a null theme loads the drawable without theme attributes.
        return ContextHolder.getContext().getResources().getDrawable(getDrawableId(name), null);
    }
}
