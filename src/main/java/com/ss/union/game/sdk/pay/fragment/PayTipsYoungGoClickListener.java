/*
 * Go-button handler for the minor pay dialog that does exactly what the close button does, so the
 * callback cannot tell the two apart.
 */
package com.ss.union.game.sdk.pay.fragment;

import android.view.View;

class PayTipsYoungGoClickListener implements View.OnClickListener {
    final PayTipsForYoungFragment fragment;

    PayTipsYoungGoClickListener(PayTipsForYoungFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismissWithClose();
    }
}
