/*
 * Cancel-button handler for the unnamed-user pay dialog. dismissWithCancel calls the callback's
 * onCancel and closes the dialog, and then PayEventTracker records the cancel click.
 */
package com.ss.union.game.sdk.pay.fragment;

import android.view.View;

import com.ss.union.game.sdk.pay.event.PayEventTracker;

class PayTipsUnnamedCancelClickListener implements View.OnClickListener {
    final PayTipsForUnnamedFragment fragment;

    PayTipsUnnamedCancelClickListener(PayTipsForUnnamedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Dismisses first, then reports the cancel click.
     */
    @Override
    public void onClick(View view) {
        fragment.dismissWithCancel();
        PayEventTracker.reportCancelClick();
    }
}
