package com.ss.union.game.sdk.pay.fragment;

import android.view.View;

class NoAccountPayClickListener implements View.OnClickListener {
    final NoAccountPayFragment fragment;

    NoAccountPayClickListener(NoAccountPayFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Delegates the click to the fragment's handleBack.
     */
    @Override
    public void onClick(View view) {
        fragment.handleBack();
    }
}
