/*
 * Handles the confirm button by reading which pay-mode radio is checked, telling payModeCallBack
 * which mode was chosen, and then closing the fragment.
 */
package com.ss.union.game.sdk.pay.fragment;

import android.view.View;

class GalaxyPayConfirmClickListener implements View.OnClickListener {
    final GalaxyPayFragment fragment;

    GalaxyPayConfirmClickListener(GalaxyPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any other checked id, including -1 when nothing is checked, takes the galaxy branch,
        // which shows the pay toast first.
        if (fragment.payModeGroup.getCheckedRadioButtonId() == fragment.otherRadio.getId()) {
            fragment.payModeCallBack.onCheckoutNativePayMode();
            fragment.close();
        } else {
            GalaxyPayFragment.showPayToast();
            fragment.payModeCallBack.onCheckoutGalaxyPayMode();
            fragment.close();
        }
    }
}
