/*
 * Click listener for the real-name submit button; each click calls submit, which checks the fields
 * before sending.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.view.View;

class RealNameSubmitClickListener implements View.OnClickListener {
    final RealNameFragment fragment;

    RealNameSubmitClickListener(RealNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submit();
    }
}
