/*
 * Runs PushServiceImpl in one Robolectric test against the BDPush stub, whose single Service keeps
 * what the service hands it. Pushes are delivered from a background thread and recorded in a
 * shared list, so one string comparison checks their values, their order and that each listener
 * ran on the main looper. Red badge, notification permission and starting the launcher activity
 * are then checked through the stub and Robolectric shadows.
 */
package com.ss.union.game.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.bytedance.push.BDPush;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.framework.utils.ContextHolder;
import com.ss.union.game.sdk.push.callback.OnNotificationClickListener;
import com.ss.union.game.sdk.push.callback.OnPushMessageArriveListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PushServiceImplTest {

    /**
     * Listeners write to this list on whatever thread they run, and the test thread reads it,
     * hence a copy-on-write list.
     */
    private final List<String> pushes = new CopyOnWriteArrayList<>();

    private OnPushMessageArriveListener arriveListener(final String name) {
        return new OnPushMessageArriveListener() {
            @Override
            public void onPushArrive(Context context, int messageType, String title, String content, String extra, String payload, long messageId) {
                // One entry per call, such as a:1,title,content,extra,payload,7,ui=true, where ui
                // tells whether the call ran on the main looper.
                pushes.add(name + ":" + messageType + "," + title + "," + content + "," + extra + "," + payload + "," + messageId
                        + ",ui=" + (Looper.myLooper() == Looper.getMainLooper()));
            }
        };
    }

    @Test
    public void pushesReachEveryGameListenerOnTheUiThread() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ContextHolder.init(application);
        PushServiceImpl service = PushServiceImpl.getInstance();
        ConfigManager.init("not-a-number", "channel", null, true, "http://127.0.0.1:1");
        service.init(application);
        // The stub returns false when it is not registered or has no arrive listener; after an
        // init with an app id that is not a number, the test expects no push to get through.
        assertFalse(BDPush.getService().deliverArrive(1, "t", "c", "e", "p", 1L));

        ConfigManager.init("10086", "channel", null, true, "http://127.0.0.1:1");
        service.init(application);
        // The stub keeps only one arrive listener, yet both a and b are expected below, so the
        // service itself passes each push to every listener it was given.
        service.setOnPushArriveListener(arriveListener("a"));
        service.setOnPushArriveListener(arriveListener("b"));
        service.setOnPushClickListener(new OnNotificationClickListener() {
            @Override
            public void onNotificationClick(Context context, int messageType, String title, String content, String extra, Uri uri, long messageId) {
                pushes.add("click:" + title + "," + uri + ",ui=" + (Looper.myLooper() == Looper.getMainLooper()));
            }
        });

        Thread pushThread = new Thread(new Runnable() {
            @Override
            public void run() {
                BDPush.getService().deliverArrive(1, "title", "content", "extra", "payload", 7L);
                BDPush.getService().deliverClick(1, "title", "content", "extra", Uri.parse("game://shop"), 7L);
            }
        });
        // join makes sure both deliver calls have returned before the checks below.
        pushThread.start();
        pushThread.join();
        // Nothing has been recorded yet: the listeners are queued on the main looper, not run on
        // the push thread.
        assertTrue(pushes.isEmpty());
        // Running the queued tasks calls a, then b, then the click listener, each on the main
        // looper, hence ui=true in every entry.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[a:1,title,content,extra,payload,7,ui=true, b:1,title,content,extra,payload,7,ui=true, "
                + "click:title,game://shop,ui=true]", pushes.toString());

        service.setRedBadgeNumber(application, 5);
        service.enableRedBadgeWithDefaultStrategy(application, true);
        // The service hands the badge number and the on switch to the stub, which only stores
        // them.
        assertEquals(5, BDPush.getService().getRedBadgeNumber());
        assertTrue(BDPush.getService().isRedBadgeEnabled());

        NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        // The answer follows the notification manager's enabled flag, checked both ways.
        assertFalse(service.notificationPermissionEnable(application));
        shadowOf(notifications).setNotificationsEnabled(true);
        assertTrue(service.notificationPermissionEnable(application));

        ComponentName launcher = new ComponentName(application, "com.ss.union.game.sdk.GameActivity");
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter lets the package manager resolve this activity as the app's
        // launcher activity, which startLaunchActivity is then expected to start.
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        service.startLaunchActivity(application);
        assertEquals(launcher, shadowOf(application).getNextStartedActivity().getComponent());
    }
}
