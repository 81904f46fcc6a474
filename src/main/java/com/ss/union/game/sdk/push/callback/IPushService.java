/*
 * Declares the push features offered to a game: red badge control, a notification permission
 * check, arrive and click listeners, and launching the game's entry Activity.
 */
package com.ss.union.game.sdk.push.callback;

import android.content.Context;

public interface IPushService {

    void enableRedBadgeWithDefaultStrategy(Context context, boolean enable);

    boolean notificationPermissionEnable(Context context);

    void setOnPushArriveListener(OnPushMessageArriveListener listener);

    void setOnPushClickListener(OnNotificationClickListener listener);

    void setRedBadgeNumber(Context context, int num);

    void startLaunchActivity(Context context);
}
