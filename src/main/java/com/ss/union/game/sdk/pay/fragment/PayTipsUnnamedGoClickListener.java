/*
 * Go-button listener that holds its PayTipsForUnnamedFragment and calls startRealNameVerification
 * on each click.
 */
package com.ss.union.game.sdk.pay.fragment;

import android.view.View;

class PayTipsUnnamedGoClickListener implements View.OnClickListener {
    final PayTipsForUnnamedFragment fragment;

    PayTipsUnnamedGoClickListener(PayTipsForUnnamedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Starts the real-name verification on top of the tips.
     */
    @Override
    public void onClick(View view) {
        fragment.startRealNameVerification();
    }
}
