/*
 * Close-button listener that holds its GalaxyPayFragment and forwards each click to it.
 */
package com.ss.union.game.sdk.pay.fragment;

import android.view.View;

class GalaxyPayCloseClickListener implements View.OnClickListener {
    final GalaxyPayFragment fragment;

    GalaxyPayCloseClickListener(GalaxyPayFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any click cancels the payment through the fragment.
     */
    @Override
    public void onClick(View view) {
        fragment.cancelPay();
    }
}
