/*
 * Builder for WebView settings: with starts a new one, the setter returns it for chaining, and
 * apply writes the values into the WebView's settings.
 */
package com.ss.union.game.sdk.core.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * Collects WebView settings and applies them to a WebView in one go.
 */
public class WebViewConfigurator {

    /**
     * Defaults to false, so apply turns JavaScript off unless setJavaScriptEnabled(true) was
     * called.
     */
    private boolean javaScriptEnabled;

    public static WebViewConfigurator with(Context context) {
        return new WebViewConfigurator();
    }

    public WebViewConfigurator setJavaScriptEnabled(boolean enabled) {
        javaScriptEnabled = enabled;
        return this;
    }

    public void apply(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(javaScriptEnabled);
    }
}
