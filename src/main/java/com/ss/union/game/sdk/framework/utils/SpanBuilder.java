/*
 * Wraps one SpannableString. Each call adds a span over the range from start up to end and returns
 * the builder. build returns that same object, so later calls still change it.
 */
package com.ss.union.game.sdk.framework.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * Styles parts of one text: setRelativeSize scales a range, applyStyle makes a range bold.
 */
public class SpanBuilder {

    private final SpannableString text;

    private SpanBuilder(String text) {
        this.text = new SpannableString(text);
    }

    public static SpanBuilder create(String text) {
        return new SpanBuilder(text);
    }

    public SpanBuilder setRelativeSize(float proportion, int start, int end) {
        // Example: create("Pay 6 yuan").setRelativeSize(1.5f, 4, 5) makes only the 6 one and a
        // half times as large. The exclusive flags keep text inserted at either edge outside the
        // span.
        text.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanBuilder applyStyle(int start, int end) {
        text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableString build() {
        return text;
    }
}
