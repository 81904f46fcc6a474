/*
 * Checks that pay and cp parameter JSON carry their defaults and a signature. The signature is the
 * MD5 of the pay key, then the other parameters as key=value sorted by name and joined with &,
 * then the pay key again. The expected strings are written out in full, so any change in field
 * order, defaults or text shows up.
 */
package com.ss.union.game.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.pay.sign.PayParamBuilder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class PayParamBuilderTest {

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x pads to 32 hex digits, keeping leading zeros that BigInteger would drop.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void payParamsAreFilledAndSignedWithThePayKey() throws Exception {
        // The third argument, secret, is the pay key that opens and closes the signed string.
        ConfigManager.init("10086", "channel", "secret", false, "http://127.0.0.1:1");
        JSONObject json = new JSONObject(PayParamBuilder.buildPayParams("open-1", "order-1", "金币", "600",
                "https://game.example/notify", "p1", null, 1700000000000L, 0, null, null));
        assertEquals(600L, json.getLong("total_amount"));
        assertEquals("", json.getString("body"));
        assertEquals("", json.getString("custom_callback_info"));
        assertEquals(600, json.getInt("valid_time"));
        assertEquals("MD5", json.getString("sign_type"));
        // Keys are in name order, empty values still appear as body=, and the sign field itself is
        // left out.
        String signed = "secretbody=&custom_callback_info=&notify_url=https://game.example/notify&open_id=open-1"
                + "&order_no=order-1&product_id=p1&sign_type=MD5&subject=金币&total_amount=600"
                + "&trade_time=1700000000000&valid_time=600secret";
        assertEquals(md5(signed), json.getString("sign"));

        // With a null amount, total_amount is left out, and trade_time 0 is replaced by the
        // current time.
        json = new JSONObject(PayParamBuilder.buildCpParams("cp-1", "order-2", "金币", null,
                null, null, "礼包", 0, 300, "info", "RSA"));
        assertFalse(json.has("total_amount"));
        assertEquals("cp-1", json.getString("cp_user_id"));
        assertEquals(300, json.getInt("valid_time"));
        assertEquals("RSA", json.getString("sign_type"));
        assertTrue(json.getLong("trade_time") > 1700000000000L);
        String sign = json.getString("sign");
        json.remove("sign");
        // The signed string uses the generated trade_time read back from the JSON.
        assertEquals(md5("secretbody=礼包&cp_user_id=cp-1&custom_callback_info=info&order_no=order-2"
                + "&sign_type=RSA&subject=金币&trade_time=" + json.getLong("trade_time") + "&valid_time=300secret"), sign);

        // With an empty pay key, no sign field is produced at all.
        ConfigManager.init("10086", "channel", "", false, "http://127.0.0.1:1");
        assertFalse(new JSONObject(PayParamBuilder.buildCpParams("cp-1", "order-3", null, "1",
                null, null, null, 0, 0, null, null)).has("sign"));
    }
}
