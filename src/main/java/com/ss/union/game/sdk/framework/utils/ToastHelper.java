/*
 * Singleton that shows short toasts with the Application context. The text form wraps its string
 * in a Builder, and the Builder form adds a custom view when one is set.
 */
package com.ss.union.game.sdk.framework.utils;

import android.view.View;
import android.widget.Toast;

/**
 * Shows a text toast, or a toast with a view of its own built with a Builder.
 */
public class ToastHelper {

    private static final ToastHelper INSTANCE = new ToastHelper();

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    public void show(String text) {
        show(new Builder().setText(text));
    }

    public void show(Builder builder) {
        // The toast is always made from the text first. A set view then replaces the default one,
        // so the text shows only when no view is given.
        Toast toast = Toast.makeText(ContextHolder.getContext(), builder.text, Toast.LENGTH_SHORT);
        if (builder.view != null) {
            toast.setView(builder.view);
        }
        toast.show();
    }

    public static class Builder {
        /**
         * Both fields default to null and are set through the chained setters.
         */
        View view;
        String text;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }
    }
}
