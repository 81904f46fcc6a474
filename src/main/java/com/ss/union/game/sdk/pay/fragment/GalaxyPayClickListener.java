package com.ss.union.game.sdk.pay.fragment;

import android.view.View;

class GalaxyPayClickListener implements View.OnClickListener {
    final GalaxyPayFragment fragment;

    GalaxyPayClickListener(GalaxyPayFragment fragment) {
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
