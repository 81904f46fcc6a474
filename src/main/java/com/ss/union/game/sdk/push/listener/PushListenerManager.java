/*
 * Keeps two lists of game listeners and itself implements both listener types, so one instance can
 * be handed to the push layer for clicks and for arrivals. Each incoming click or arrival is
 * delivered synchronously, on the calling thread and in the order the listeners were added, to
 * every listener of that kind. It also opens the app's launcher Activity.
 */
package com.ss.union.game.sdk.push.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ss.union.game.sdk.push.callback.OnNotificationClickListener;
import com.ss.union.game.sdk.push.callback.OnPushMessageArriveListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds every listener the game has set and hands each push to all of them.
 */
public class PushListenerManager implements OnNotificationClickListener, OnPushMessageArriveListener {

    /**
     * CopyOnWriteArrayList lets a listener be added while another thread loops over the list; the
     * loop sees the snapshot taken when it began. Duplicates are kept, so a listener added twice
     * is called twice.
     */
    private final List<OnNotificationClickListener> clickListeners = new CopyOnWriteArrayList<>();
    private final List<OnPushMessageArriveListener> arriveListeners = new CopyOnWriteArrayList<>();

    public void addClickListener(OnNotificationClickListener listener) {
        clickListeners.add(listener);
    }

    public void addArriveListener(OnPushMessageArriveListener listener) {
        arriveListeners.add(listener);
    }

    @Override
    public void onNotificationClick(Context context, int messageType, String title, String content, String extra, Uri uri, long messageId) {
        // An exception thrown by one listener leaves the loop and propagates to the caller, so the
        // listeners after it miss that click.
        for (OnNotificationClickListener listener : clickListeners) {
            listener.onNotificationClick(context, messageType, title, content, extra, uri, messageId);
        }
    }

    @Override
    public void onPushArrive(Context context, int messageType, String title, String content, String extra, String payload, long messageId) {
        // Same delivery rule as for clicks: in order of addition, and one throwing listener stops
        // the rest.
        for (OnPushMessageArriveListener listener : arriveListeners) {
            listener.onPushArrive(context, messageType, title, content, extra, payload, messageId);
        }
    }

    /**
     * Starts the game's launcher Activity, as a tap on a notification does.
     */
    public void startLaunchActivity(Context context) {
        // getLaunchIntentForPackage returns null when the package declares no launcher Activity;
        // the null check then makes the call do nothing.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called on a non-Activity
            // context such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
