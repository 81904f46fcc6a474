/*
 * Close-button handler for the minor pay dialog; dismissWithClose closes the dialog and then calls
 * the callback's onClose.
 */
package com.ss.union.game.sdk.pay.fragment;

import android.view.View;

class PayTipsYoungCloseClickListener implements View.OnClickListener {
    final PayTipsForYoungFragment fragment;

    PayTipsYoungCloseClickListener(PayTipsForYoungFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismissWithClose();
    }
}
