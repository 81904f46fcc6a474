/*
 * Checks the coin chooser: the labels and price for each radio choice, that the button reports
 * native or galaxy through the mode callback and closes the dialog, that the close button and the
 * back key both cancel with 104, and that an empty order sign opens nothing and reports nothing.
 */
package com.ss.union.game.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ss.union.game.sdk.GameHarness;
import com.ss.union.game.sdk.framework.utils.ResourceUtils;
import com.ss.union.game.sdk.pay.fragment.GalaxyPayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalaxyPayFragmentTest extends GameHarness {

    private void open(String orderSign) {
        // 50 appears as the balance in the galaxy radio label, and 100 as the coin price.
        GalaxyPayFragment.show(orderSign, 50, 100, payCallback, modeCallBack);
        idle();
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    @Test
    public void choosesThePayModeAndConfirmsIt() throws Exception {
        open("{\"total_amount\":1250}");
        assertEquals("选择支付方式", text("lg_pay_galaxy_choose_pay_mode"));
        assertEquals("小鱼币兑换（可用余额50)", text("lg_pay_galaxy_radiobutton"));
        assertEquals("其他支付方式", text("lg_pay_other_radiobutton"));
        assertEquals("100小鱼币", text("lg_pay_galaxy"));
        Spanned price = (Spanned) ((TextView) view("lg_pay_galaxy")).getText();
        // The span starts at index 3, right after the three digits of 100, so only the unit text
        // 小鱼币 is resized.
        assertEquals(3, price.getSpanStart(price.getSpans(0, price.length(), RelativeSizeSpan.class)[0]));
        assertEquals("立即兑换", text("lg_pay_galaxy_exchange_or_pay_btn"));

        ((RadioButton) view("lg_pay_other_radiobutton")).setChecked(true);
        // 1250 divided by 100 gives 12.5, printed without a trailing zero.
        assertEquals("￥12.5", text("lg_pay_galaxy"));
        assertEquals(Typeface.defaultFromStyle(Typeface.BOLD), ((TextView) view("lg_pay_galaxy")).getTypeface());
        assertEquals("确认支付", text("lg_pay_galaxy_exchange_or_pay_btn"));
        view("lg_pay_galaxy_exchange_or_pay_btn").performClick();
        idle();
        // take does not block here, because performClick and idle already ran the handler on the
        // test thread.
        assertEquals("native", results.take());
        assertFalse(dialog().isShowing());

        // Switching to other and back again checks that the galaxy price replaces ￥12.5.
        open("{\"total_amount\":1250}");
        ((RadioButton) view("lg_pay_other_radiobutton")).setChecked(true);
        ((RadioButton) view("lg_pay_galaxy_radiobutton")).setChecked(true);
        assertEquals("100小鱼币", text("lg_pay_galaxy"));
        view("lg_pay_galaxy_exchange_or_pay_btn").performClick();
        idle();
        // The toast uses its own layout, so its text is read from that view, not through
        // ShadowToast.getTextOfLatestToast.
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(
                ResourceUtils.getViewId("lg_user_feedback_submit_result_toast_content"));
        assertEquals("正在支付，请稍候", toastText.getText().toString());
        assertEquals("galaxy", results.take());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void closeOrBackCancelsAndAnEmptyOrderOpensNothing() throws Exception {
        open("{\"total_amount\":1250}");
        view("lg_pay_galaxy_close").performClick();
        idle();
        // The close button reports the same code and message as the back key.
        assertEquals("104|用户点击返回按钮取消支付", results.take());
        assertFalse(dialog().isShowing());

        open("{\"total_amount\":1250}");
        pressBack();
        assertEquals("104|用户点击返回按钮取消支付", results.take());
        assertFalse(dialog().isShowing());

        // An empty order sign shows nothing and calls back nothing, not even a cancel.
        open("");
        // dialog() still returns the last dialog, which was dismissed above, so isShowing is
        // false.
        assertFalse(dialog().isShowing());
        assertTrue(results.isEmpty());
    }
}
