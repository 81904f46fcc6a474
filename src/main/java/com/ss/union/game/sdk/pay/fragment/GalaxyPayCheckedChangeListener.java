/*
 * Turns a selection in the pay-mode radio group into GalaxyPayFragment.updateMode: true for the
 * galaxy radio, false for the other radio.
 */
package com.ss.union.game.sdk.pay.fragment;

import android.widget.RadioGroup;

class GalaxyPayCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final GalaxyPayFragment fragment;

    GalaxyPayCheckedChangeListener(GalaxyPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The two checks are independent, so an id that matches neither radio leaves the mode
        // unchanged.
        if (fragment.galaxyRadio.getId() == checkedId) {
            fragment.updateMode(true);
        }
        if (fragment.otherRadio.getId() == checkedId) {
            fragment.updateMode(false);
        }
    }
}
