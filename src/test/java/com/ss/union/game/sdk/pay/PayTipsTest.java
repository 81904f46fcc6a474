/*
 * Covers two tip dialogs. The unnamed-player tip reports cancel from its cancel and close buttons;
 * its go button opens a real-name form that reports success with verified and adult flags, or a
 * cancel. The young-player tip dismisses itself before calling onClose from both its buttons. Back
 * closes neither tip.
 */
package com.ss.union.game.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ss.union.game.sdk.GameHarness;
import com.ss.union.game.sdk.pay.callback.PayTipsForUnnamedCallback;
import com.ss.union.game.sdk.pay.callback.PayTipsForYoungCallback;
import com.ss.union.game.sdk.pay.fragment.PayTipsForUnnamedFragment;
import com.ss.union.game.sdk.pay.fragment.PayTipsForYoungFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTipsTest extends GameHarness {

    private final PayTipsForUnnamedCallback unnamedCallback = new PayTipsForUnnamedCallback() {
        @Override
        public void onCancel() {
            results.add("cancel");
        }

        @Override
        public void onSuccess(boolean verified, boolean adult) {
            results.add("success verified=" + verified + " adult=" + adult);
        }
    };

    /**
     * Opens the form from the tip, fills both fields and submits; the answer comes from another
     * thread, so awaitResult is used.
     */
    private String verify(String name, String idNumber) throws InterruptedException {
        view("lg_pay_tips_for_unnamed_go").performClick();
        idle();
        ((EditText) view("lg_real_name_name")).setText(name);
        ((EditText) view("lg_real_name_id_number")).setText(idNumber);
        view("lg_real_name_submit").performClick();
        return awaitResult();
    }

    @Test
    public void unnamedTipsCancelOrVerifyTheRealName() throws Exception {
        PayTipsForUnnamedFragment.show(unnamedCallback);
        idle();
        // Back does not close the tip; it stays shown.
        pressBack();
        assertTrue(dialog().isShowing());
        view("lg_pay_tips_for_unnamed_cancel").performClick();
        idle();
        assertEquals("cancel", results.take());
        assertFalse(dialog().isShowing());
        assertTrue(events.toString(), events.get(0).startsWith("lg_pay_tips_unnamed_cancel_click"));

        PayTipsForUnnamedFragment.show(unnamedCallback);
        idle();
        view("lg_pay_tips_for_unnamed_close").performClick();
        idle();
        assertEquals("cancel", results.take());

        PayTipsForUnnamedFragment.show(unnamedCallback);
        idle();
        view("lg_pay_tips_for_unnamed_go").performClick();
        idle();
        // The go click is logged with empty params {} and is followed directly by the form's show
        // event.
        assertTrue(events.toString(), events.toString().contains("lg_pay_tips_unnamed_go_click{}, lg_pay_real_name_show"));
        ((EditText) view("lg_real_name_name")).setText("张三");
        view("lg_real_name_submit").performClick();
        idle();
        // Submitting with the id number empty shows this toast and sends no result.
        assertEquals("请填写姓名和身份证号码", ShadowToast.getTextOfLatestToast());
        pressBack();
        // Back closes the form and leaves the tip, in which the form's name field no longer
        // resolves.
        assertNull(view("lg_real_name_name"));

        // These two ids differ in their birth-date digits, 19900307 against 20150101, and only the
        // first gives adult true.
        assertEquals("success verified=true adult=true", verify("张三", "110101199003071233"));
        assertNull(view("lg_real_name_name"));
        // After a success the form is gone and the tip is shown again, ready for the next attempt.
        assertNotNull(view("lg_pay_tips_for_unnamed_go"));
        assertEquals("success verified=true adult=false", verify("李四", "110101201501011233"));
        // This id differs from the first only in its last digit and is answered with cancel, and
        // the tip stays open.
        assertEquals("cancel", verify("王五", "110101199003071234"));
        assertTrue(dialog().isShowing());
    }

    @Test
    public void youngTipsCloseThenCallBack() throws Exception {
        PayTipsForYoungCallback callback = new PayTipsForYoungCallback() {
            @Override
            public void onClose() {
                // The callback checks isShowing itself, which shows that the dialog is dismissed
                // before onClose runs.
                results.add("close, showing=" + dialog().isShowing());
            }
        };
        PayTipsForYoungFragment.show(callback);
        idle();
        pressBack();
        assertTrue(dialog().isShowing());
        view("lg_pay_failed_tips_for_young_close").performClick();
        // No idle is needed, because the click dismisses the dialog and calls back on the spot.
        assertEquals("close, showing=false", results.take());

        PayTipsForYoungFragment.show(callback);
        idle();
        view("lg_pay_failed_tips_for_young_go").performClick();
        assertEquals("close, showing=false", results.take());
    }
}
