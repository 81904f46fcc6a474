/*
 * Screen size in pixels from the Application's current display metrics, so width and height follow
 * the orientation at the moment of the call.
 */
package com.ss.union.game.sdk.core.utils;

import com.ss.union.game.sdk.framework.utils.ContextHolder;

public class ScreenUtils {

    public static int getScreenWidth() {
        return ContextHolder.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return ContextHolder.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
