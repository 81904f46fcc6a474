/*
 * Process-wide singleton for the event log. init runs once: it flips the flag under the lock,
 * tells the listeners registered before that, and then drops them. Listeners added later are told
 * at once inside addInitListener. onEvent logs each event and passes it to every event listener on
 * the caller's thread. Both lists are copy-on-write, so adding a listener during a loop over them
 * is allowed.
 */
package com.ss.union.game.sdk.core.applog;

import android.content.Context;

import com.ss.union.game.sdk.framework.utils.log.LogUtils;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's event log. Init listeners hear once that the log has started, at once when it already
 * has; event listeners hear every event.
 */
public class AppLogManager {

    private static final String TAG = "AppLogManager";
    private static final AppLogManager INSTANCE = new AppLogManager();

    private final List<InitListener> initListeners = new CopyOnWriteArrayList<>();
    private final List<EventListener> eventListeners = new CopyOnWriteArrayList<>();
    /**
     * Read and written only inside blocks synchronized on this instance.
     */
    private boolean initialized;

    public interface InitListener {
        void onInitFinish();
    }

    public interface EventListener {
        void onEvent(String event, JSONObject params);
    }

    public static AppLogManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String channel, boolean childProcess) {
        synchronized (this) {
            // A second init returns here and sends no second notification.
            if (initialized) {
                return;
            }
            initialized = true;
        }
        LogUtils.log(TAG, "init appId=" + appId + " channel=" + channel + " childProcess=" + childProcess);
        // Runs outside the lock, so a listener may itself call addInitListener. That call sees
        // initialized as true and is told at once.
        for (InitListener listener : initListeners) {
            listener.onInitFinish();
        }
        // Each init listener is told once; clearing the list also drops the references to them.
        initListeners.clear();
    }

    public void addInitListener(InitListener listener) {
        synchronized (this) {
            if (!initialized) {
                initListeners.add(listener);
                return;
            }
        }
        // Called outside the lock, on the caller's thread.
        listener.onInitFinish();
    }

    public void addEventListener(EventListener listener) {
        eventListeners.add(listener);
    }

    public void onEvent(String event, JSONObject params) {
        LogUtils.log(TAG, event + " " + params);
        for (EventListener listener : eventListeners) {
            listener.onEvent(event, params);
        }
    }
}
