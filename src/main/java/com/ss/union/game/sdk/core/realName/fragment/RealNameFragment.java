/*
 * Real-name page. newInstance stores scene and fromPay in the arguments and the callback on the
 * fragment. parseArguments reads them back, initView finds the fields, and the submit button calls
 * submit. submit posts name, ID number, scene and fromPay as a form, and onResult closes the page
 * before reporting to the callback.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.core.base.constant.LGUris;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.framework.mvp.BasePresenter;
import com.ss.union.game.sdk.framework.utils.HttpRequest;
import com.ss.union.game.sdk.framework.utils.ResourceUtils;
import com.ss.union.game.sdk.framework.utils.ToastHelper;

import org.json.JSONObject;

/**
 * 实名认证: the player's name and ID number go to the SDK server, which checks them. The screen
 * closes with the answer: onSuccess(true, adult) when the number is accepted, onFail otherwise.
 */
public class RealNameFragment extends BaseFragment<LGRealNameCallback, BasePresenter> implements HttpRequest.Callback {

    private static final String PATH = "/game/sdk/real_name/verify";
    private static final String KEY_SCENE = "scene";
    private static final String KEY_FROM_PAY = "from_pay";

    private EditText nameInput;
    private EditText idNumberInput;
    private View submitButton;

    private int scene;
    private boolean fromPay;

    public static RealNameFragment newInstance(int scene, boolean fromPay, LGRealNameCallback callback) {
        Bundle args = new Bundle();
        args.putInt(KEY_SCENE, scene);
        args.putBoolean(KEY_FROM_PAY, fromPay);
        RealNameFragment fragment = new RealNameFragment();
        fragment.setArguments(args);
        fragment.setCallback(callback);
        return fragment;
    }

    @Override
    protected String getLayoutName() {
        return "lg_fragment_real_name";
    }

    @Override
    protected boolean parseArguments(Bundle args) {
        // Missing keys read as 0 and false.
        scene = args.getInt(KEY_SCENE);
        fromPay = args.getBoolean(KEY_FROM_PAY);
        // Always accepts, so this page never closes unseen.
        return true;
    }

    @Override
    protected void initView() {
        nameInput = findViewByName("lg_real_name_name");
        idNumberInput = findViewByName("lg_real_name_id_number");
        submitButton = findViewByName("lg_real_name_submit");
    }

    @Override
    protected void initListeners() {
        submitButton.setOnClickListener(new RealNameSubmitClickListener(this));
    }

    /**
     * An empty field is refused with a toast and nothing is sent.
     */
    final void submit() {
        String name = nameInput.getText().toString().trim();
        String idNumber = idNumberInput.getText().toString().trim();
        // Both values are trimmed first, so a field holding only spaces also counts as empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber)) {
            ToastHelper.getInstance().show(ResourceUtils.getString("lg_real_name_empty"));
            return;
        }
        // Example: scene 2 and fromPay true send scene=2 and from_pay=true as strings, after name
        // and id_number. HttpRequest pairs the values in this order.
        HttpRequest.post(LGUris.onlineHost() + PATH, this, "name", name, "id_number", idNumber,
                KEY_SCENE, String.valueOf(scene), KEY_FROM_PAY, String.valueOf(fromPay));
    }

    @Override
    public void onResult(int code, String message, JSONObject data) {
        // The page closes on every answer, success or failure, before the callback is told.
        close();
        // With no callback set, the answer is dropped after closing.
        if (getCallback() == null) {
            return;
        }
        if (code == 0) {
            // adult is false when the answer has no data object or no adult field, and verified is
            // always true on this path.
            getCallback().onSuccess(true, data != null && data.optBoolean("adult"));
        } else {
            // Network errors arrive here as code -1, with the exception text as the message.
            getCallback().onFail(code, message);
        }
    }
}
