/*
 * Runs four purchases one after another in a single test and prints each outcome: an Alipay link
 * in the cash desk, a WeChat link confirmed when the game resumes, the coin chooser with the other
 * mode chosen, and the coin chooser closed. Nothing is asserted, but awaitResult still fails the
 * test when no callback arrives within its bound.
 */
package com.ss.union.game.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.RadioButton;

import com.ss.union.game.sdk.GameHarness;
import com.ss.union.game.sdk.pay.fragment.GalaxyPayFragment;
import com.ss.union.game.sdk.pay.fragment.PayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A game under Robolectric: GameHarness gives the SDK its Application and settings and starts the
 * server stand-in; this plays the cash desk and the coin chooser as a player would and prints each
 * callback, as code|message for a pay result, native or galaxy for the chosen pay mode.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample extends GameHarness {

    /**
     * Calls the WebViewClient directly with the URL, as if the page had navigated there; the
     * WebView itself loads nothing.
     */
    private void tapLink(String url) {
        WebView webView = view("lg_pay_web_view");
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    @Test
    public void play() throws Exception {
        System.out.println("cash desk, Alipay (the stand-in pays nothing):");
        PayFragment.showPayDialog("https://cashier.example/pay?order=A1", "A1", "game.example", payCallback);
        idle();
        // No status is set on PayTask, so, as PayFragmentTest shows, the answer is 104 with status
        // 6001.
        tapLink("https://mclient.alipay.com/cashier?order=A1");
        System.out.println("  " + awaitResult());

        System.out.println("cash desk, WeChat (the server stand-in has no payment for the order):");
        PayFragment.showPayDialog("https://cashier.example/pay?order=A2", "A2", "game.example", payCallback);
        idle();
        tapLink("weixin://wap/pay?order=A2");
        // Pausing and resuming the Activity triggers the server check for a WeChat payment;
        // without it no result would ever arrive.
        game.pause().resume();
        System.out.println("  " + awaitResult());

        System.out.println("coin chooser, other pay mode:");
        // total_amount 1250 is shown as ￥12.5 in the other mode; 50 is the coin balance and 100
        // the coin price.
        GalaxyPayFragment.show("{\"total_amount\":1250}", 50, 100, payCallback, modeCallBack);
        idle();
        ((RadioButton) view("lg_pay_other_radiobutton")).setChecked(true);
        view("lg_pay_galaxy_exchange_or_pay_btn").performClick();
        System.out.println("  " + awaitResult());

        System.out.println("coin chooser, closed:");
        GalaxyPayFragment.show("{\"total_amount\":1250}", 50, 100, payCallback, modeCallBack);
        idle();
        // Closing reports 104 with the same message as the back key.
        view("lg_pay_galaxy_close").performClick();
        System.out.println("  " + awaitResult());
    }
}
