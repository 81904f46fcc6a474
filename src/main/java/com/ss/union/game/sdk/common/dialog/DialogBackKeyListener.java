/*
 * Key listener that FragmentDialog installs on its Dialog, so the back key reaches
 * FragmentDialog.onBackPressed instead of the Dialog.
 */
package com.ss.union.game.sdk.common.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Hands the back key to the dialog's top fragment instead of letting the dialog cancel itself.
 */
class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    final FragmentDialog dialog;

    DialogBackKeyListener(FragmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.onBackPressed();
        }
        // Both the down and the up back events are consumed, so the dialog never cancels on back.
        // Only the up event acts, so one press is handled once.
        return true;
    }
}
