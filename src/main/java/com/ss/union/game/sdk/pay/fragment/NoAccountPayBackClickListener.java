/*
 * Back-button listener that holds its NoAccountPayFragment and forwards every click to that
 * fragment.
 */
package com.ss.union.game.sdk.pay.fragment;

import android.view.View;

class NoAccountPayBackClickListener implements View.OnClickListener {
    final NoAccountPayFragment fragment;

    NoAccountPayBackClickListener(NoAccountPayFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any click cancels the payment through the fragment's cancelPay.
     */
    @Override
    public void onClick(View view) {
        fragment.cancelPay();
    }
}
