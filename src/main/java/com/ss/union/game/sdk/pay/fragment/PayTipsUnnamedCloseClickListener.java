/*
 * Close-button handler for the unnamed-user pay dialog. It takes the same dismissWithCancel path
 * as the cancel button, so the callback sees onCancel, and differs only in reporting a close
 * click.
 */
package com.ss.union.game.sdk.pay.fragment;

import android.view.View;

import com.ss.union.game.sdk.pay.event.PayEventTracker;

class PayTipsUnnamedCloseClickListener implements View.OnClickListener {
    final PayTipsForUnnamedFragment fragment;

    PayTipsUnnamedCloseClickListener(PayTipsForUnnamedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Dismisses first, then reports the close click.
     */
    @Override
    public void onClick(View view) {
        fragment.dismissWithCancel();
        PayEventTracker.reportCloseClick();
    }
}
