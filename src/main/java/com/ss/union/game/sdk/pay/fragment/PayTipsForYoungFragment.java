/*
 * Shows a non-cancelable dialog when a minor tries to pay, built by show through createFragment
 * with a PayTipsForYoungCallback. initView looks up the close and go buttons by resource name, and
 * initListeners attaches a handler to each. Both handlers call dismissWithClose, so the two
 * buttons behave the same.
 */
package com.ss.union.game.sdk.pay.fragment;

import android.os.Bundle;
import android.view.View;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.framework.mvp.BasePresenter;
import com.ss.union.game.sdk.pay.callback.PayTipsForYoungCallback;

/**
 * 未成年弹框
 *
 */
public class PayTipsForYoungFragment extends BaseFragment<PayTipsForYoungCallback, BasePresenter> {

    private View closeButton;
    private View goButton;

    private static PayTipsForYoungFragment createFragment(PayTipsForYoungCallback callback) {
        PayTipsForYoungFragment fragment = new PayTipsForYoungFragment();
        fragment.setCallback(callback);
        return fragment;
    }

    /**
     * 未成年用户充值弹框
     *
     */
    public static void show(PayTipsForYoungCallback callback) {
        FragmentDialog dialog = new FragmentDialog(createFragment(callback));
        dialog.cancelable(false).showDialog();
    }

    @Override
    protected boolean parseArguments(Bundle savedInstanceState) {
        // No arguments are parsed; the callback set in createFragment is the only configuration.
        return true;
    }

    @Override
    protected String getLayoutName() {
        return "lg_pay_failed_tips_for_young";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        closeButton.setOnClickListener(new PayTipsYoungCloseClickListener(this));
        goButton.setOnClickListener(new PayTipsYoungGoClickListener(this));
    }

    @Override
    protected void initView() {
        closeButton = findViewByName("lg_pay_failed_tips_for_young_close");
        goButton = findViewByName("lg_pay_failed_tips_for_young_go");
    }

    @Override
    public void handleBack() {

    }

    /**
     * Closes the dialog before calling onClose, the reverse of the order in the unnamed dialog's
     * dismissWithCancel. With a null callback the dialog only closes.
     */
    final void dismissWithClose() {
        close();
        if (getCallback() != null) {
            getCallback().onClose();
        }
    }
}
