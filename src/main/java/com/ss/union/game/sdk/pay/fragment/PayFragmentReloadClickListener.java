/*
 * handleBack is also what the back key reaches, so a click here and a back press take the same
 * path.
 */
package com.ss.union.game.sdk.pay.fragment;

import android.view.View;

class PayFragmentReloadClickListener implements View.OnClickListener {
    final PayFragment fragment;

    PayFragmentReloadClickListener(PayFragment fragment) {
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
