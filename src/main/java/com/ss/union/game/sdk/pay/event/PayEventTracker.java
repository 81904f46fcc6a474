/*
 * Static helpers that name each pay-page event and send it through AppLogManager.onEvent, which
 * logs it and passes it to every event listener. Events without detail carry an empty JSON object.
 * Cancel and result events carry result and code, and cancel also carries msg.
 */
package com.ss.union.game.sdk.pay.event;

import com.ss.union.game.sdk.core.applog.AppLogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pay dialogs' events, sent to AppLogManager.
 */
public class PayEventTracker {

    public static void reportPayShow() {
        send("lg_pay_show", new JSONObject());
    }

    public static void reportBackCancel() {
        send("lg_pay_back_cancel", new JSONObject());
    }

    public static void reportCancel(String msg, int code) {
        send("lg_pay_cancel", result("cancel", code, msg));
    }

    public static void reportResult(String result, int code) {
        send("lg_pay_result", result(result, code, null));
    }

    public static void reportCloseClick() {
        send("lg_pay_tips_unnamed_close_click", new JSONObject());
    }

    public static void reportCancelClick() {
        send("lg_pay_tips_unnamed_cancel_click", new JSONObject());
    }

    public static void reportGoClick() {
        send("lg_pay_tips_unnamed_go_click", new JSONObject());
    }

    public static void reportRealNameShow() {
        send("lg_pay_real_name_show", new JSONObject());
    }

    private static JSONObject result(String result, int code, String msg) {
        try {
            // putOpt skips a null msg, so reportResult sends only result and code. Example:
            // reportCancel("closed", 104) gives result cancel, code 104 and msg closed.
            return new JSONObject().put("result", result).put("code", code).putOpt("msg", msg);
        } catch (JSONException e) {
            // The event is then still sent, with an empty object.
            return new JSONObject();
        }
    }

    private static void send(String event, JSONObject params) {
        AppLogManager.getInstance().onEvent(event, params);
    }
}
