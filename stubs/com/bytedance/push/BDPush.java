package com.bytedance.push;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the push SDK, which no registry serves. It keeps what the app gives it (its
 * Application, listeners, red badge) and, once the app is initialised and registered, hands a
 * push that a run delivers with deliverArrive or deliverClick to the app's listeners, the way the
 * push server would.
 */
public class BDPush {

    public interface OnPushClickListener {
        void onClick(Context context, int messageType, String title, String content, String extra, Uri uri, long messageId);
    }

    public interface OnPushArriveListener {
        void onArrive(Context context, int messageType, String title, String content, String extra, String payload, long messageId);
    }

    private static final Service SERVICE = new Service();

    public static void initOnApplication(Application application, int appId, String channel, boolean debug, String host) {
        SERVICE.application = application;
    }

    public static Service getService() {
        return SERVICE;
    }

    public static class Service {
        Application application;
        private boolean registered;
        private OnPushClickListener clickListener;
        private OnPushArriveListener arriveListener;
        private boolean redBadgeEnabled;
        private int redBadgeNumber;

        public void setOnPushClickListener(OnPushClickListener listener) {
            clickListener = listener;
        }

        public void setOnPushArriveListener(OnPushArriveListener listener) {
            arriveListener = listener;
        }

        public void register(Context context) {
            registered = application != null;
        }

        public void enableRedBadgeWithDefaultStrategy(Context context, boolean enable) {
            redBadgeEnabled = enable;
        }

        public void setRedBadgeNumber(Context context, int number) {
            redBadgeNumber = number;
        }

        public boolean isRedBadgeEnabled() {
            return redBadgeEnabled;
        }

        public int getRedBadgeNumber() {
            return redBadgeNumber;
        }

        /**
         * Returns false when the push reaches nobody: the app is not registered or has no listener.
         */
        public boolean deliverArrive(int messageType, String title, String content, String extra, String payload, long messageId) {
            if (!registered || arriveListener == null) {
                return false;
            }
            arriveListener.onArrive(application, messageType, title, content, extra, payload, messageId);
            return true;
        }

        public boolean deliverClick(int messageType, String title, String content, String extra, Uri uri, long messageId) {
            if (!registered || clickListener == null) {
                return false;
            }
            clickListener.onClick(application, messageType, title, content, extra, uri, messageId);
            return true;
        }
    }
}
