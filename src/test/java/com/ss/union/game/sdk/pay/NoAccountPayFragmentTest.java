/*
 * Takes the no-account cash desk, which also takes a cp user id, through a back cancel, an Alipay
 * success and a WeChat payment confirmed on resume. Results have the same
 * code|type---status:message shape as in PayFragmentTest.
 */
package com.ss.union.game.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;
import com.ss.union.game.sdk.GameHarness;
import com.ss.union.game.sdk.pay.fragment.NoAccountPayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoAccountPayFragmentTest extends GameHarness {

    private WebViewClient open(String orderNo) {
        NoAccountPayFragment.showPayDialog("https://cashier.example/pay?order=" + orderNo, orderNo, "game.example", "cp-user-1", payCallback);
        idle();
        return shadowOf((WebView) view("lg_pay_web_view")).getWebViewClient();
    }

    @Test
    public void takesAPaymentEndToEnd() throws Exception {
        open("na-1");
        pressBack();
        assertEquals("104|-1---用户点击返回按钮取消支付", results.take());

        WebViewClient client = open("na-3");
        // The status is set before the link is handled, because handling the link is what produces
        // the Alipay result.
        PayTask.setNextResultStatus("9000");
        client.shouldOverrideUrlLoading((WebView) view("lg_pay_web_view"), "https://mclient.alipay.com/cashier?no=3");
        assertEquals("0|1---9000:支付成功", awaitResult());

        client = open("na-5");
        client.shouldOverrideUrlLoading((WebView) view("lg_pay_web_view"), "weixin://wap/pay?prepay=5");
        // The order is marked paid before the resume, so the server check on resume answers PAID.
        server.markPaid("na-5");
        game.pause().resume();
        assertEquals("0|2---PAID:支付成功", awaitResult());
        assertFalse(dialog().isShowing());
    }
}
