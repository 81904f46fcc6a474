/*
 * Process-wide singleton that sets up push notifications and exposes them through IPushService.
 * init first starts the push SDK with the app id, channel and debug flag from config, then
 * branches on the process. Outside the main process it initializes AppLogManager and adds init and
 * event listeners to it; in the main process it calls PushRegistrar.register. Listeners from
 * callers are wrapped and given to the shared pushManager, and those wrappers post each event to
 * the UI thread.
 */
package com.ss.union.game.sdk.push;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;

import com.bytedance.push.BDPush;
import com.ss.union.game.sdk.support.utils.ThreadHelper;
import com.ss.union.game.sdk.support.utils.ProcessUtils;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.constant.LGUris;
import com.ss.union.game.sdk.push.listener.PushListenerManager;
import com.ss.union.game.sdk.push.log.PushLogger;
import com.ss.union.game.sdk.push.callback.IPushService;
import com.ss.union.game.sdk.push.callback.OnNotificationClickListener;
import com.ss.union.game.sdk.push.callback.OnPushMessageArriveListener;

public class PushServiceImpl implements IPushService {

    /**
     * Holder idiom: the instance is created when InstanceHolder is first loaded, on the first
     * getInstance call, and JVM class initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        static PushServiceImpl instance = new PushServiceImpl();
    }

    /**
     * Receives the wrapped caller listeners and serves startLaunchActivity.
     */
    PushListenerManager pushManager = new PushListenerManager();

    private PushServiceImpl() {
    }

    public static PushServiceImpl getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Push is started in every process before the branch. A push init failure is only logged, so
     * the AppLog setup or registration still runs.
     */
    public void init(Application application) {
        initPush(application, AppIdManager.apAppID(), ConfigManager.AppConfig.appChannel(), ConfigManager.PushConfig.isDebug());
        if (!ProcessUtils.isMainProcess(application)) {
            AppLogManager.getInstance().init(application, AppIdManager.apAppID(), ConfigManager.AppConfig.appChannel(), true);
            AppLogManager.getInstance().addInitListener(new AppLogInitListener(this));
            AppLogManager.getInstance().addEventListener(new AppLogEventListener(this));
        } else {
            PushRegistrar.register();
        }
    }

    private void initPush(Application application, String telecomAppId, String channel, boolean isDebug) {
        try {
            // Integer.parseInt throws NumberFormatException for an empty or non-numeric app id.
            // The catch below logs that error, and registerPushListeners is then skipped.
            BDPush.initOnApplication(application, Integer.parseInt(telecomAppId), channel, isDebug, LGUris.onlineHost());
            registerPushListeners();
            PushLogger.log("init Push Sdk finish...");
        } catch (Exception e) {
            PushLogger.log("Init Push Sdk Error..." + e.getMessage());
        }
    }

    private void registerPushListeners() {
        // The SDK gets one click listener and one arrive listener built around this service, while
        // caller listeners go to pushManager.
        BDPush.getService().setOnPushClickListener(new PushClickListener(this));
        BDPush.getService().setOnPushArriveListener(new PushArriveListener(this));
    }

    @Override
    public void enableRedBadgeWithDefaultStrategy(Context context, boolean enable) {
        BDPush.getService().enableRedBadgeWithDefaultStrategy(context, enable);
    }

    @Override
    public boolean notificationPermissionEnable(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    @Override
    public void setOnPushArriveListener(OnPushMessageArriveListener listener) {
        // The wrapper, not the raw listener, is what pushManager receives, so arrive events pass
        // through PushArriveRunnable on the UI thread.
        pushManager.addArriveListener(new PushArriveListenerWrapper(listener));
    }

    @Override
    public void setOnPushClickListener(OnNotificationClickListener listener) {
        pushManager.addClickListener(new PushClickListenerWrapper(listener));
    }

    @Override
    public void setRedBadgeNumber(Context context, int num) {
        BDPush.getService().setRedBadgeNumber(context, num);
    }

    @Override
    public void startLaunchActivity(Context context) {
        pushManager.startLaunchActivity(context);
    }

    /**
     * Adapter that packs all the click arguments into a PushClickRunnable and posts it to the UI
     * thread instead of handling the click on the delivering thread.
     */
    static class PushClickListenerWrapper implements OnNotificationClickListener {
        OnNotificationClickListener listener;

        public PushClickListenerWrapper(OnNotificationClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onNotificationClick(Context context, int messageType, String title, String content, String extra, Uri uri, long messageId) {
            ThreadHelper.runOnUiThread(new PushClickRunnable(this, context, messageType, title, content, extra, uri, messageId));
        }
    }

    /**
     * Adapter that packs all the arrive arguments, payload included, into a PushArriveRunnable and
     * posts it to the UI thread.
     */
    static class PushArriveListenerWrapper implements OnPushMessageArriveListener {
        OnPushMessageArriveListener listener;

        public PushArriveListenerWrapper(OnPushMessageArriveListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPushArrive(Context context, int messageType, String title, String content, String extra, String payload, long messageId) {
            ThreadHelper.runOnUiThread(new PushArriveRunnable(this, context, messageType, title, content, extra, payload, messageId));
        }
    }
}
