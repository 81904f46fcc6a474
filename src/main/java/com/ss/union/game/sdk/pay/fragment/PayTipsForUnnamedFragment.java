/*
 * Shows a non-cancelable dialog to a user who has not passed real-name verification and sends the
 * outcome back through a PayTipsForUnnamedCallback. show wraps the instance from createFragment in
 * a FragmentDialog. initView looks up the three buttons by resource name and initListeners
 * attaches a handler to each, so initView must run first. The close and cancel buttons both end in
 * dismissWithCancel. The go button opens RealNameFragment with a PayTipsUnnamedRealNameCallback,
 * which passes its success or failure to the same callback.
 */
package com.ss.union.game.sdk.pay.fragment;

import android.os.Bundle;
import android.view.View;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.core.realName.fragment.RealNameFragment;
import com.ss.union.game.sdk.framework.mvp.BasePresenter;
import com.ss.union.game.sdk.pay.event.PayEventTracker;
import com.ss.union.game.sdk.pay.callback.PayTipsForUnnamedCallback;

/**
 * 未实名弹框
 *
 */
public class PayTipsForUnnamedFragment extends BaseFragment<PayTipsForUnnamedCallback, BasePresenter> {
    /**
     * initListeners dereferences all three views, so every id looked up in initView must resolve in
     * the layout.
     */
    View cancelButton;
    View closeButton;
    View goButton;

    @Override
    protected boolean parseArguments(Bundle savedInstanceState) {
        // No arguments are read; the callback set in createFragment is the only configuration.
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Always reports the back press as handled, and handleBack below is empty.
        return true;
    }

    @Override
    protected String getLayoutName() {
        return "lg_pay_tips_for_unnamed";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // 设置点击事件
        closeButton.setOnClickListener(new PayTipsUnnamedCloseClickListener(this));
        cancelButton.setOnClickListener(new PayTipsUnnamedCancelClickListener(this));
        goButton.setOnClickListener(new PayTipsUnnamedGoClickListener(this));
    }

    @Override
    protected void initView() {
        cancelButton = findViewByName("lg_pay_tips_for_unnamed_cancel");
        closeButton = findViewByName("lg_pay_tips_for_unnamed_close");
        goButton = findViewByName("lg_pay_tips_for_unnamed_go");
    }

    @Override
    public void handleBack() {

    }

    public static void show(PayTipsForUnnamedCallback callback) {
        FragmentDialog dialog = new FragmentDialog(createFragment(callback));
        // The dialog is marked non-cancelable, and the close and cancel handlers end by calling
        // close().
        dialog.cancelable(false).showDialog();
    }

    public static PayTipsForUnnamedFragment createFragment(PayTipsForUnnamedCallback callback) {
        PayTipsForUnnamedFragment fragment = new PayTipsForUnnamedFragment();
        fragment.setCallback(callback);
        return fragment;
    }

    /**
     * onCancel fires before close(). With no callback, the dialog just finishes.
     */
    final void dismissWithCancel() {
        if (getCallback() != null) {
            getCallback().onCancel();
        }
        close();
    }

    /**
     * Reports the go click, starts RealNameFragment on top of this one, then reports that the
     * real-name screen was shown. This dialog stays open here, and the result comes back through
     * PayTipsUnnamedRealNameCallback.
     */
    final void startRealNameVerification() {
        PayEventTracker.reportGoClick();
        RealNameFragment fragment = RealNameFragment.newInstance(
                109, true,
                new PayTipsUnnamedRealNameCallback(this));
        startFragment(fragment);
        PayEventTracker.reportRealNameShow();
    }
}
