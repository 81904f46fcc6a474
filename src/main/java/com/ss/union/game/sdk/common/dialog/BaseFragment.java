/*
 * Base of every page shown inside a FragmentDialog. onCreateView checks the arguments, inflates a
 * layout found by name, makes and attaches an optional presenter, and then runs the subclass
 * hooks. The dialog field ties the page to its FragmentDialog, and close, startFragment and
 * handleBack all act through it. onDestroy detaches the presenter, so the presenter stops holding
 * this fragment once the fragment is gone.
 */
package com.ss.union.game.sdk.common.dialog;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.union.game.sdk.core.utils.ScreenUtils;
import com.ss.union.game.sdk.framework.mvp.BasePresenter;
import com.ss.union.game.sdk.framework.mvp.BaseView;
import com.ss.union.game.sdk.framework.utils.ResourceUtils;

/**
 * One screen of a FragmentDialog. Its steps run in this order: parseArguments, initView,
 * initListeners, initData, loadData. A fragment whose arguments are refused closes unseen.
 *
 * @param <C> the caller's callback
 * @param <P> the presenter made by createPresenter, with this fragment as its view
 */
public abstract class BaseFragment<C, P extends BasePresenter> extends Fragment implements BaseView {

    /**
     * Null unless createPresenter is overridden. It is set in onCreateView before initView runs,
     * so every hook may use it.
     */
    protected P presenter;
    private C callback;
    private View rootView;
    /**
     * Set by FragmentDialog when the page becomes its root or is started from it. Until then it is
     * null and close does nothing.
     */
    FragmentDialog dialog;

    protected abstract String getLayoutName();

    protected boolean parseArguments(Bundle args) {
        return true;
    }

    protected void initView() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected P createPresenter() {
        return null;
    }

    /**
     * Returns true when the fragment has handled the back key itself; otherwise handleBack closes it.
     */
    protected boolean onBackPressed() {
        return false;
    }

    /**
     * The back key, a cancel of the dialog and some click listeners all arrive here. Because the
     * default onBackPressed returns false, each of them closes this page.
     */
    public void handleBack() {
        if (!onBackPressed()) {
            close();
        }
    }

    protected boolean isDialogCancelable() {
        return false;
    }

    protected boolean isOutsideCancelable() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On refusal, close pops or dismisses the dialog. Returning null leaves the fragment with
        // no view, so none of the hooks run.
        if (!parseArguments(getArguments())) {
            close();
            return null;
        }
        // attachToRoot is false because the container adds the returned view itself.
        rootView = inflater.inflate(ResourceUtils.getLayoutId(getLayoutName()), container, false);
        // Created after inflation, so the presenter's view already has its layout when the hooks
        // run.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView();
        initListeners();
        initData();
        loadData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewByName(String name) {
        // Reads rootView, so it works only from initView on. The cast is unchecked, so a wrong T
        // fails at the caller's assignment.
        return (T) rootView.findViewById(ResourceUtils.getViewId(name));
    }

    /**
     * Keeps the page at its portrait width whatever the orientation.
     */
    protected void initRootView(View root) {
        // Example: a 1080 by 2340 screen gives 1080 in portrait, and as 2340 by 1080 it gives 1080
        // again in landscape.
        root.getLayoutParams().width = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
    }

    public C getCallback() {
        return callback;
    }

    public void setCallback(C callback) {
        this.callback = callback;
    }

    /**
     * Puts another fragment on top of this one in the same dialog; closing it returns here.
     */
    protected void startFragment(BaseFragment fragment) {
        dialog.startFragment(fragment);
    }

    public void close() {
        if (dialog != null) {
            dialog.close();
        }
    }
}
