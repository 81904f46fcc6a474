/*
 * Back-button click handler that cancels the pending payment through PayFragment.cancelPay.
 */
package com.ss.union.game.sdk.pay.fragment;

import android.view.View;

class PayFragmentBackClickListener implements View.OnClickListener {
    final PayFragment fragment;

    PayFragmentBackClickListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.cancelPay();
    }
}
