/*
 * Hosts a stack of BaseFragment pages in one DialogFragment. The root page is added to a
 * FrameLayout container without a back-stack entry, and each startFragment replaces it with a
 * back-stack entry. close pops one entry, or dismisses the dialog when none is left. Both the back
 * key and a cancel reach whichever page is currently in the container.
 */
package com.ss.union.game.sdk.common.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.union.game.sdk.framework.utils.ContextHolder;

/**
 * Shows a BaseFragment in a dialog over the game's current Activity. Fragments started from it are
 * stacked on top; the back key goes to the top one, and closing it returns to the one below.
 */
public class FragmentDialog extends DialogFragment {

    /**
     * Generated once per process and shared by every FragmentDialog. onCreate and onCreateView
     * must agree on it, because the child fragment is placed into the view that carries this id.
     */
    private static final int CONTAINER_ID = View.generateViewId();

    private final BaseFragment root;

    public FragmentDialog(BaseFragment fragment) {
        root = fragment;
        // The root must know its dialog before it runs, since close and startFragment go through
        // this field.
        root.dialog = this;
        setStyle(STYLE_NO_TITLE, 0);
        // Read once here; a later call to cancelable overrides it.
        setCancelable(fragment.isDialogCancelable());
    }

    public FragmentDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public void show() {
        // Needs a current Activity recorded through ContextHolder. The root page's class name
        // serves as the fragment tag.
        show(ContextHolder.getCurrentActivity().getFragmentManager(), root.getClass().getName());
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is not added to the back stack, so close called from the root finds zero
        // entries and dismisses the dialog.
        getChildFragmentManager().beginTransaction().add(CONTAINER_ID, root).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(CONTAINER_ID);
        return layout;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogBackKeyListener(this));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A touch outside matters only for a cancelable dialog, and isOutsideCancelable defaults
        // to false.
        if (isCancelable() && getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(root.isOutsideCancelable());
        }
    }

    /**
     * A touch outside a cancelable dialog counts as the back key of the top fragment.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onBackPressed();
    }

    /**
     * Asks the page now in the container, which after startFragment is the newest one.
     */
    void onBackPressed() {
        ((BaseFragment) getChildFragmentManager().findFragmentById(CONTAINER_ID)).handleBack();
    }

    void startFragment(BaseFragment fragment) {
        fragment.dialog = this;
        // Example: starting B and then C over root A leaves two entries. Closing C shows B,
        // closing B shows A, and closing A dismisses the dialog.
        getChildFragmentManager().beginTransaction().replace(CONTAINER_ID, fragment)
                .addToBackStack(null).commit();
    }

    void close() {
        FragmentManager manager = getChildFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            // Allowing state loss lets a close that arrives after the Activity saved its state
            // still dismiss instead of throwing.
            dismissAllowingStateLoss();
        }
    }
}
