/*
 * Shows a dialog where the user pays for one signed order either by exchanging 小鱼币 balance or by
 * another pay mode. show wraps newInstance in a FragmentDialog. newInstance stores the order sign
 * and both amounts in the argument Bundle, hands the two callbacks straight to the instance, and
 * parseArguments later reads the Bundle back. loadData uses the views that initView finds, so
 * initView must run before it; initListeners wires the close, mode-change and confirm controls,
 * and loadData fills the texts and starts in exchange mode through updateMode. A back press or
 * cancelPay reports the cancel, closes the dialog and sends code 104 to the pay callback.
 */
package com.ss.union.game.sdk.pay.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.framework.mvp.BasePresenter;
import com.ss.union.game.sdk.framework.utils.ContextHolder;
import com.ss.union.game.sdk.framework.utils.ResourceUtils;
import com.ss.union.game.sdk.framework.utils.SpanBuilder;
import com.ss.union.game.sdk.framework.utils.ToastHelper;
import com.ss.union.game.sdk.pay.callback.CheckoutPayModeCallBack;
import com.ss.union.game.sdk.pay.callback.LGPayCallback;
import com.ss.union.game.sdk.pay.event.PayEventTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class GalaxyPayFragment extends BaseFragment<LGPayCallback, BasePresenter>
{
    private static final int PAY_MODE_TYPE = 3;

    private static final String ORDER_SIGN_KEY = "orderSign";
    private static final String EXIST_GALAXY_KEY = "existGalaxy";
    private static final String NEED_MONEY_KEY = "needMoney";

    private TextView payModeTitle;
    private ImageView closeButton;
    private TextView priceView;

    /**
     * Package-private, unlike the other views, so same-package classes can reach them.
     */
    RadioGroup payModeGroup;
    RadioButton galaxyRadio;
    RadioButton otherRadio;
    private TextView confirmButton;

    /**
     * Signed order JSON taken from the arguments; parseArguments rejects an empty one, and
     * updateMode reads its total_amount for the real price.
     */
    private String orderSign;
    /**
     * existGalaxy is the balance shown in the exchange option label; needMoney is the price in 小鱼币
     * that updateMode(true) shows.
     */
    private int existGalaxy;
    private int needMoney;

    /**
     * Set by newInstance outside the Bundle, so only this instance holds it and it never comes
     * from the arguments.
     */
    CheckoutPayModeCallBack payModeCallBack;

    @Override
    protected boolean onBackPressed() {
        // Back is always consumed here, and the dialog is cancelled through cancelPay rather than
        // just dismissed.
        cancelPay();
        return true;
    }

    /**
     * Reports the cancel event first, then closes, then sends code 104; the result goes out only
     * if a pay callback was set, because notifyPayResult checks for null.
     */
    final void cancelPay() {
        PayEventTracker.reportBackCancel();
        close();
        this.notifyPayResult(104, "用户点击返回按钮取消支付");
    }

    @Override
    protected String getLayoutName() {
        return "lg_fragment_galaxy_pay";
    }

    @Override
    protected boolean parseArguments(Bundle args) {
        if(args!=null){
            // Missing keys fall back to "" and 0, so only an absent or empty orderSign makes
            // parsing fail; a Bundle holding only needMoney=50 returns false.
            orderSign = args.getString(ORDER_SIGN_KEY,"");
            needMoney = args.getInt(NEED_MONEY_KEY,0);
            existGalaxy = args.getInt(EXIST_GALAXY_KEY,0);
            return !TextUtils.isEmpty(orderSign);
        }
        return false;
    }

    @Override
    protected void initData() {

    }

    public CheckoutPayModeCallBack getPayModeCallBack() {
        return payModeCallBack;
    }

    @Override
    protected void loadData() {
        // 修改页面文案等
        payModeTitle.setText(ResourceUtils.getString("lg_pay_galaxy_choose_pay_mode"));
        //小鱼币兑换
        galaxyRadio.setText("小鱼币兑换（可用余额"+existGalaxy+")");
        // Each radio gets its drawable from its own createChooseDrawable call, with bounds already
        // set so that setCompoundDrawables can draw it.
        Drawable drawable = createChooseDrawable();
        galaxyRadio.setCompoundDrawables(null, null, drawable, null);
        Drawable otherDrawable = createChooseDrawable();
        otherRadio.setCompoundDrawables(null, null,otherDrawable,null);
        // Exchange mode is the starting state: the price shows in 小鱼币 and the confirm button shows
        // the exchange text.
        updateMode(true);
        otherRadio.setText(ResourceUtils.getString("lg_pay_galaxy_other_pay_mode"));
    }

    @Override
    protected void initView() {
        // 获取Views
        payModeTitle = findViewByName("lg_pay_galaxy_choose_pay_mode");
        closeButton = findViewByName("lg_pay_galaxy_close");
        priceView = findViewByName("lg_pay_galaxy");
        payModeGroup = findViewByName("lg_pay_galaxy_radiogroup");
        galaxyRadio = findViewByName("lg_pay_galaxy_radiobutton");
        otherRadio = findViewByName("lg_pay_other_radiobutton");
        confirmButton = findViewByName("lg_pay_galaxy_exchange_or_pay_btn");
    }

    @Override
    protected void initListeners() {
        closeButton.setOnClickListener(new GalaxyPayCloseClickListener(this));
        payModeGroup.setOnCheckedChangeListener(new GalaxyPayCheckedChangeListener(this));
        confirmButton.setOnClickListener(new GalaxyPayConfirmClickListener(this));
    }

    /**
     * Only the three plain values go into the Bundle; both callbacks are set directly on the new
     * instance.
     */
    public static GalaxyPayFragment newInstance(String orderSign, int existGalaxy,int needMoney,LGPayCallback callback,CheckoutPayModeCallBack payModeCallBack){
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_SIGN_KEY,orderSign);
        bundle.putInt(EXIST_GALAXY_KEY,existGalaxy);
        bundle.putInt(NEED_MONEY_KEY,needMoney);
        GalaxyPayFragment fragment = new GalaxyPayFragment();
        fragment.setArguments(bundle);
        fragment.setCallback( callback);
        fragment.setPayModeCallBack(payModeCallBack);
        return fragment;
    }

    public void setPayModeCallBack(CheckoutPayModeCallBack payModeCallBack) {
        this.payModeCallBack = payModeCallBack;
    }

    public static void show(String orderSign, int existGalaxy,int needMoney,LGPayCallback callback,CheckoutPayModeCallBack payModeCallBack){
        FragmentDialog dialog = new FragmentDialog(newInstance(orderSign,existGalaxy,needMoney,callback,payModeCallBack));
        dialog.show();
    }


    private Drawable createChooseDrawable() {
        Drawable rightDrawable = ResourceUtils.getDrawable("lg_pay_galaxy_choose_radionbutton");
        // setCompoundDrawables draws a drawable only inside its bounds, so they are set to its
        // minimum size here; without them the icon would not show.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        return rightDrawable;
    }

    /**
     * Switches the price line and the button label between the two modes: true shows needMoney in
     * 小鱼币 at normal weight, false shows the order's real price with a ￥ sign in bold.
     */
    void updateMode(boolean checkGalaxy){
        if(checkGalaxy){
            priceView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            SpanBuilder price = SpanBuilder.create(needMoney+"小鱼币");
            // The text ends with the three-character unit, so endIndex splits the number from the
            // unit: needMoney 120 gives "120小鱼币", length 6, endIndex 3, so characters 3–6 shrink
            // to the relative size and 0–3 get applyStyle.
            int endIndex = price.build().length()-3;
            price.setRelativeSize(0.42857143f,endIndex,price.build().length());
            price.applyStyle(0,endIndex);
            priceView.setText(price.build());
            confirmButton.setText(ResourceUtils.getString("lg_pay_galaxy_exchange_right_now"));
        }else {
            confirmButton.setText(ResourceUtils.getString("lg_pay_galaxy_confirm_payment"));
            //显示签名实际价格，字体加粗处理
            try {
                // If orderSign is not valid JSON, the exception is only printed and the price
                // keeps its previous text, even though the button label has already switched.
                JSONObject json = new JSONObject(orderSign);
                int totalAmount = json.optInt("total_amount");
                // total_amount is in fen, so 1990 becomes 19.9 and shows "￥19.9"; a missing key
                // reads as 0 and shows "￥0.0".
                float realPayMoney = (float)(totalAmount/100.0);
                priceView.setText("￥"+realPayMoney);
                priceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends nothing when no pay callback is set.
     */
    private void notifyPayResult(int code,String message){
        if(getCallback()!=null){
            getCallback().onPayResult(code,message);
        }
    }

    /**
     * Builds a custom toast view with a spinning icon and a message and shows it through
     * ToastHelper; it returns early without a context, and any error while building or showing is
     * swallowed.
     */
    static void showPayToast() {
        try {
            if (ContextHolder.getContext() == null) {
                return;
            }
            View toastView = View.inflate(ContextHolder.getContext(), ResourceUtils.getLayoutId("lg_pay_galaxy_toast_onpay"), null);
            ImageView imageView = toastView.findViewById(ResourceUtils.getViewId("lg_user_feedback_submit_result_toast_icon"));
            imageView.setImageResource(ResourceUtils.getDrawableId("lg_pay_galaxy_toast_onpay_image"));

            // The pivot sits at half the icon's own width and height, so it turns about its
            // centre: one full turn per 1200 ms, at linear speed, restarting forever.
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                    );

            rotateAnimation.setFillAfter(true);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(1200);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);

            imageView.setAnimation(rotateAnimation);

            TextView contentView = toastView.findViewById(ResourceUtils.getViewId("lg_user_feedback_submit_result_toast_content"));
            contentView.setText(ResourceUtils.getString("lg_pay_galaxy_toast_onpay"));

            ToastHelper.getInstance().show(new ToastHelper.Builder()
                    .setView(toastView)
                    .setText("placeHolder")
            );
        } catch (Throwable e) {
        }
    }
}
