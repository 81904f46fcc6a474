/*
 * Base class for the Robolectric tests. Before each test it starts SdkServer, gives ContextHolder
 * the Robolectric Application, initialises ConfigManager with the server's host, records every
 * AppLog event, and builds a resumed Activity; after each test it stops the server. The pay and
 * pay-mode callbacks put strings into the results queue. Tests read that queue with take when the
 * answer was produced on the main looper, and through awaitResult when it comes from a background
 * thread. The dialog helpers always act on the most recently created dialog.
 */
package com.ss.union.game.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.framework.utils.ContextHolder;
import com.ss.union.game.sdk.framework.utils.ResourceUtils;
import com.ss.union.game.sdk.pay.callback.CheckoutPayModeCallBack;
import com.ss.union.game.sdk.pay.callback.LGPayCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import sdkserver.SdkServer;

/**
 * A game as the SDK meets it: the start (Application and settings), the server stand-in, and an
 * Activity on which the dialogs open. Results are collected as "code|message" strings.
 */
public abstract class GameHarness {

    protected SdkServer server;
    protected ActivityController<Activity> game;
    /**
     * A blocking queue lets a callback on any thread add while the test thread reads; take waits
     * forever when nothing comes, and only awaitResult puts a bound on the wait.
     */
    protected final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    /**
     * Each entry is the event name followed directly by its JSON parameters, for example
     * lg_pay_tips_unnamed_go_click{}, so tests check it with startsWith or contains.
     */
    protected final List<String> events = new CopyOnWriteArrayList<>();

    protected final LGPayCallback payCallback = new LGPayCallback() {
        @Override
        public void onPayResult(int code, String message) {
            results.add(code + "|" + message);
        }
    };

    protected final CheckoutPayModeCallBack modeCallBack = new CheckoutPayModeCallBack() {
        @Override
        public void onCheckoutGalaxyPayMode() {
            results.add("galaxy");
        }

        @Override
        public void onCheckoutNativePayMode() {
            results.add("native");
        }
    };

    @Before
    public void startGame() throws Exception {
        // The server starts first because its host is passed to ConfigManager two lines below.
        server = SdkServer.start();
        ContextHolder.init((Application) RuntimeEnvironment.getApplication());
        ConfigManager.init("10086", "test_channel", "pay_key", true, server.host());
        AppLogManager.getInstance().addEventListener(new AppLogManager.EventListener() {
            @Override
            public void onEvent(String event, JSONObject params) {
                events.add(event + params);
            }
        });
        // setup() takes the Activity through create, start and resume, so game.pause().resume() in
        // the tests begins from a resumed state.
        game = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void idle() {
        // Runs every task queued on the main looper, including those posted by
        // ThreadHelper.runOnUiThread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the UI thread until a result comes in from another thread.
     */
    protected String awaitResult() throws InterruptedException {
        // 500 rounds of 10 ms sleep bound the wait to about five seconds plus the time spent
        // idling.
        for (int i = 0; i < 500; i++) {
            idle();
            String result = results.poll();
            if (result != null) {
                return result;
            }
            // Sleeping lets background work, such as a request to the server, go on before the
            // next idle and poll.
            Thread.sleep(10);
        }
        // fail throws, so the return null after it is never reached and is there only for the
        // compiler.
        fail("no result");
        return null;
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(String name) {
        // Returns null when the id is not in the latest dialog's view tree, which tests use to
        // show that a view is gone; the cast is unchecked, so a wrong type fails at the caller.
        return (T) dialog().findViewById(ResourceUtils.getViewId(name));
    }

    protected void pressBack() {
        // A Dialog acts on back at key up after a tracked key down, so both events are sent.
        dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Runs whatever the back handling posted, such as a dismissal or a callback.
        idle();
    }
}
