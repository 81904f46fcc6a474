/*
 * Exercises the cash desk WebView dialog: opening and cancelling, Alipay results for three
 * statuses, WeChat checked against the server on resume (including a stopped server), tenpay
 * loading with a Referer header, main-frame error handling, and an empty URL. The open helper
 * returns the WebViewClient, so tests can feed it URLs and errors directly. Results read
 * code|type---status:message, where the type is -1 for a back cancel, 1 after an Alipay link and 2
 * after a WeChat link.
 */
package com.ss.union.game.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ss.union.game.sdk.GameHarness;
import com.ss.union.game.sdk.pay.fragment.PayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayFragmentTest extends GameHarness {

    private WebViewClient open(String orderNo) {
        PayFragment.showPayDialog("https://cashier.example/pay?order=" + orderNo, orderNo, "game.example", payCallback);
        idle();
        return shadowOf((WebView) view("lg_pay_web_view")).getWebViewClient();
    }

    @Test
    public void opensTheCashDeskAndCancelsWithTheBackButtonOrKey() throws Exception {
        open("order-1");
        assertTrue(dialog().isShowing());
        assertEquals("收银台", ((TextView) view("lg_pay_head_title")).getText().toString());
        // The dialog loads the URL it was given, unchanged.
        assertEquals("https://cashier.example/pay?order=order-1", shadowOf((WebView) view("lg_pay_web_view")).getLastLoadedUrl());
        view("lg_pay_head_back").performClick();
        idle();
        assertEquals("104|-1---用户点击返回按钮取消支付", results.take());
        assertFalse(dialog().isShowing());
        // The list itself is the failure message, so a failing check prints every recorded event.
        assertTrue(events.toString(), events.get(0).startsWith("lg_pay_show") && events.get(1).startsWith("lg_pay_back_cancel"));

        open("order-2");
        pressBack();
        assertEquals("104|-1---用户点击返回按钮取消支付", results.take());
        assertFalse(dialog().isShowing());
        // Back yields exactly one result; no second one follows the dismissal.
        assertTrue(results.isEmpty());
    }

    @Test
    public void alipayAnswersUnpaidUnlessPaidAndTheDialogCloses() throws Exception {
        WebViewClient client = open("order-3");
        // true means the client handled the link itself rather than letting the WebView load it.
        assertTrue(client.shouldOverrideUrlLoading((WebView) view("lg_pay_web_view"), "https://mclient.alipay.com/cashier?no=3"));
        // With no status set on PayTask, the answer is 6001, reported as code 104.
        assertEquals("104|1---6001:用户中途取消", awaitResult());
        assertFalse(dialog().isShowing());

        client = open("order-4");
        PayTask.setNextResultStatus("9000");
        // An alipays scheme link takes the same Alipay path as an mclient.alipay.com link.
        client.shouldOverrideUrlLoading((WebView) view("lg_pay_web_view"), "alipays://platformapi/startApp?no=4");
        assertEquals("0|1---9000:支付成功", awaitResult());

        client = open("order-5");
        PayTask.setNextResultStatus("4000");
        client.shouldOverrideUrlLoading((WebView) view("lg_pay_web_view"), "https://mclient.alipay.com/cashier?no=5");
        // Status 4000, neither 9000 nor 6001, gives 102 with nothing after the status.
        assertEquals("102|1---4000", awaitResult());
    }

    @Test
    public void weChatIsConfirmedWithTheServerWhenTheGameResumes() throws Exception {
        WebViewClient client = open("order-6");
        client.shouldOverrideUrlLoading((WebView) view("lg_pay_web_view"), "weixin://wap/pay?prepay=6");
        // No WeChat app is present under Robolectric, so this toast appears, and the check on
        // resume still runs.
        assertEquals("尚未安装微信,请使用其他方式支付", ShadowToast.getTextOfLatestToast());
        game.pause().resume();
        // The server reports the order unpaid: 102 with status 1 and UNPAID.
        assertEquals("102|2---1:UNPAID", awaitResult());
        assertFalse(dialog().isShowing());

        client = open("order-7");
        client.shouldOverrideUrlLoading((WebView) view("lg_pay_web_view"), "weixin://wap/pay?prepay=7");
        server.markPaid("order-7");
        game.pause().resume();
        assertEquals("0|2---PAID:支付成功", awaitResult());

        client = open("order-8");
        // With the server stopped, the check on resume fails with status -1; only the prefix is
        // compared because the message comes from the failure.
        server.stop();
        client.shouldOverrideUrlLoading((WebView) view("lg_pay_web_view"), "weixin://wap/pay?prepay=8");
        game.pause().resume();
        assertTrue(awaitResult().startsWith("102|2----1:"));
    }

    @Test
    public void tenpayLoadsWithTheRefererAndAMainFrameErrorShowsTheFailureView() {
        WebViewClient client = open("order-9");
        WebView webView = view("lg_pay_web_view");
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://wx.tenpay.com/cgi-bin/pay?no=9"));
        assertEquals("https://wx.tenpay.com/cgi-bin/pay?no=9", shadowOf(webView).getLastLoadedUrl());
        assertEquals(Collections.singletonMap("Referer", "http://www.game.example"),
                shadowOf(webView).getLastAdditionalHttpHeaders());

        // An error outside the main frame leaves the page visible.
        client.onReceivedError(webView, new Request(false), new Error());
        assertEquals(View.VISIBLE, webView.getVisibility());
        client.onReceivedError(webView, new Request(true), new Error());
        // After a main-frame error and the page finishing, the WebView is hidden, the failure
        // container is shown, and no pay result is sent.
        client.onPageFinished(webView, "https://wx.tenpay.com/cgi-bin/pay?no=9");
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, view("lg_pay_loading_fail_container").getVisibility());
        assertTrue(results.isEmpty());
    }

    @Test
    public void anEmptyUrlOpensNothing() {
        PayFragment.showPayDialog("", "order-10", "game.example", payCallback);
        idle();
        // dialog() may be null when no dialog was created during this test.
        assertTrue(dialog() == null || !dialog().isShowing());
        assertNull(results.poll());
    }

    /**
     * A request whose answers are all fixed except isForMainFrame, the one field in which the two
     * onReceivedError calls differ.
     */
    static class Request implements WebResourceRequest {
        final boolean mainFrame;

        Request(boolean mainFrame) {
            this.mainFrame = mainFrame;
        }

        public Uri getUrl() {
            return Uri.parse("https://wx.tenpay.com/cgi-bin/pay?no=9");
        }

        public boolean isForMainFrame() {
            return mainFrame;
        }

        public boolean isRedirect() {
            return false;
        }

        public boolean hasGesture() {
            return false;
        }

        public String getMethod() {
            return "GET";
        }

        public Map<String, String> getRequestHeaders() {
            return Collections.emptyMap();
        }
    }

    /**
     * A fixed host-lookup error with the description Chromium gives for a name that cannot be
     * resolved.
     */
    static class Error extends WebResourceError {
        public int getErrorCode() {
            return WebViewClient.ERROR_HOST_LOOKUP;
        }

        public CharSequence getDescription() {
            return "net::ERR_NAME_NOT_RESOLVED";
        }
    }
}
