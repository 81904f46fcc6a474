/*
 * Builds the JSON parameter text for a payment order and signs it. buildPayParams and
 * buildCpParams fill the same fields with the same defaults and differ only in whether the user
 * goes under open_id or cp_user_id. When the pay key from ConfigManager is non-empty, signJson
 * sorts every field by key, buildSignString joins the fields as key=value pairs wrapped in the pay
 * key, and md5Hex hashes that text into the sign field. Either builder returns null instead of
 * partial text when the amount is not a number or any step throws.
 */
package com.ss.union.game.sdk.pay.sign;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.framework.utils.log.LogUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

public class PayParamBuilder {

    private static final String KEY_OPEN_ID = "open_id";

    /**
     * 订单号
     */
    private static final String KEY_ORDER_NO = "order_no";

    /**
     * 商品名称
     */

    private static final String KEY_SUBJECT = "subject";

    /**
     * 支付总金额，单位分
     */
    private static final String KEY_TOTAL_AMOUNT = "total_amount";


    /**
     * 支付回调接口
     */
    private static final String KEY_NOTIFY_URL = "notify_url";

    /**
     * 商品ID
     */
    private static final String KEY_PRODUCT_ID = "product_id";

    /**
     * 商品详情
     */
    private static final String KEY_BODY = "body";

    /**
     * 交易时间
     */
    private static final String KEY_TRADE_TIME = "trade_time";

    /**
     * 订单过期时间，单位：秒，默认10分钟=600s
     */
    private static final String KEY_VALID_TIME = "valid_time";

    /**
     * 自定义回调信息
     */
    private static final String KEY_CUSTOM_CALLBACK_INFO = "custom_callback_info";

    /**
     * 签名方式：MD5
     */
    private static final String KEY_SIGN_TYPE = "sign_type";

    /**
     * 签名信息
     */
    private static final String KEY_SIGN = "sign";

    private static final String KEY_CP_USER_ID = "cp_user_id";

    /**
     * @param orderNoParam  订单号
     * @param payment       支付总金额，单位分
     * @param subject       商品名称
     * @param notifyUrl     支付回调接口
     * @param productId     商品ID
     * @param body          商品详情
     * @param tradeTime     交易时间
     * @param validTime     订单过期时间，单位：秒，默认10分钟=600s
     * @param callbackInfo  自定义回调信息
     * @param signType      签名方式：MD5
     * @return 支付参数
     */
    public static String buildPayParams(@NonNull String openId, @NonNull String orderNoParam, @NonNull String subject, String payment,
                                  @NonNull String notifyUrl, @NonNull String productId, String body, long tradeTime,
                                  int validTime, String callbackInfo, String signType) {

        // Optional fields are left out when empty, except body and custom_callback_info, which
        // always appear (as "" when empty) and so are always signed; open_id is put without a
        // check.
        JSONObject json = new JSONObject();
        try {

            json.put(KEY_OPEN_ID, openId);

            if (!TextUtils.isEmpty(orderNoParam)) {
                json.put(KEY_ORDER_NO, orderNoParam);
            }

            if (!TextUtils.isEmpty(subject)) {
                json.put(KEY_SUBJECT, subject);
            }

            // payment must be a whole number of fen given as text: "600" is stored as the number
            // 600, while "6.00" or "abc" makes the method return null; an empty payment leaves
            // total_amount out.
            if (!TextUtils.isEmpty(payment)) {
                try {
                    json.put(KEY_TOTAL_AMOUNT, Long.parseLong(payment));
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            if (!TextUtils.isEmpty(notifyUrl)) {
                json.put(KEY_NOTIFY_URL, notifyUrl);
            }

            if (!TextUtils.isEmpty(productId)) {
                json.put(KEY_PRODUCT_ID, productId);
            }

            if (!TextUtils.isEmpty(body)) {
                json.put(KEY_BODY, body);
            } else {
                json.put(KEY_BODY, "");
            }

            // A tradeTime of 0 or less becomes the current time in milliseconds, and a validTime
            // of 0 or less becomes 600 seconds.
            json.put(KEY_TRADE_TIME, tradeTime <= 0 ? System.currentTimeMillis() : tradeTime);

            json.put(KEY_VALID_TIME, validTime <= 0 ? 10 * 60 : validTime);

            if (!TextUtils.isEmpty(callbackInfo)) {
                json.put(KEY_CUSTOM_CALLBACK_INFO, callbackInfo);
            } else {
                json.put(KEY_CUSTOM_CALLBACK_INFO, "");
            }

            if (!TextUtils.isEmpty(signType)) {
                json.put(KEY_SIGN_TYPE, signType);
            } else {
                json.put(KEY_SIGN_TYPE, "MD5");
            }

            // The sign is added last, so it covers every field above but not itself; with an empty
            // pay key the output has no sign field at all.
            String key = ConfigManager.PayConfig.getPayKey();
            if (!TextUtils.isEmpty(key)) {
                json.put(KEY_SIGN, signJson(json, key));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        return json.toString();
    }

    /**
     * Uses the same fields, defaults and signing as buildPayParams, except that the user goes
     * under cp_user_id and only when it is non-empty.
     */
    public static String buildCpParams(@NonNull String cpUserId, @NonNull String orderNoParam, @NonNull String subject, String payment,
                                  @NonNull String notifyUrl, @NonNull String productId, String body, long tradeTime,
                                  int validTime, String callbackInfo, String signType) {
        JSONObject json = new JSONObject();
        try {

            if (!TextUtils.isEmpty(cpUserId)) {
                json.put(KEY_CP_USER_ID, cpUserId);
            }

            if (!TextUtils.isEmpty(orderNoParam)) {
                json.put(KEY_ORDER_NO, orderNoParam);
            }

            if (!TextUtils.isEmpty(subject)) {
                json.put(KEY_SUBJECT, subject);
            }

            if (!TextUtils.isEmpty(payment)) {
                try {
                    json.put(KEY_TOTAL_AMOUNT, Long.parseLong(payment));
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            if (!TextUtils.isEmpty(notifyUrl)) {
                json.put(KEY_NOTIFY_URL, notifyUrl);
            }

            if (!TextUtils.isEmpty(productId)) {
                json.put(KEY_PRODUCT_ID, productId);
            }

            if (!TextUtils.isEmpty(body)) {
                json.put(KEY_BODY, body);
            } else {
                json.put(KEY_BODY, "");
            }

            json.put(KEY_TRADE_TIME, tradeTime <= 0 ? System.currentTimeMillis() : tradeTime);

            json.put(KEY_VALID_TIME, validTime <= 0 ? 10 * 60 : validTime);

            if (!TextUtils.isEmpty(callbackInfo)) {
                json.put(KEY_CUSTOM_CALLBACK_INFO, callbackInfo);
            } else {
                json.put(KEY_CUSTOM_CALLBACK_INFO, "");
            }

            if (!TextUtils.isEmpty(signType)) {
                json.put(KEY_SIGN_TYPE, signType);
            } else {
                json.put(KEY_SIGN_TYPE, "MD5");
            }

            String key = ConfigManager.PayConfig.getPayKey();
            if (!TextUtils.isEmpty(key)) {
                json.put(KEY_SIGN, signJson(json, key));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        return json.toString();
    }

    /**
     * 签名字典排序
     *
     * @param json 签名内容的json
     * @return 签名
     */
    private static String signJson(JSONObject json, String key) {
        // TreeMap keeps keys in String order, so the signed text does not depend on the JSON key
        // order; optString turns numbers into text, so total_amount 600 becomes "600".
        Map<String, String> paramsMap = new TreeMap<>();
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String keyValue = iterator.next();
            String value = json.optString(keyValue);
            paramsMap.put(keyValue, value);
        }
        return buildSignString(paramsMap, key);
    }

    private static String buildSignString(Map<String, String> requestParamsMap, String appkey) {
        Set<Map.Entry<String, String>> set = requestParamsMap.entrySet();
        // The text starts and ends with the pay key: with key K and fields body="" and subject=s
        // it becomes "Kbody=&subject=sK".
        StringBuilder builder = new StringBuilder(appkey);

        for (Iterator<Map.Entry<String, String>> iterator = set.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> entry = iterator.next();

            // An & goes only between pairs, so none follows the last pair.
            if (iterator.hasNext()) {
                builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            } else {
                builder.append(entry.getKey()).append("=").append(entry.getValue());
            }

        }

        builder.append(appkey);

        // only the digest is logged, the signed text contains the pay key
        String sign = md5Hex(builder.toString());
        LogUtils.log("PayUtils", "buildPaySign: sign--" + sign);

        return sign;
    }

    private static String md5Hex(String msg) {
        // Empty input returns "" without hashing, and so does a missing MD5 algorithm.
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] bytes = digest.digest(msg.getBytes());
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < bytes.length; ++i) {
                String hexByte = Integer.toHexString(0xFF & bytes[i]);
                // Integer.toHexString drops a leading zero, so byte 0x0A gives "a" and is padded
                // to "0a"; every byte becomes two lowercase hex digits and the digest is 32
                // characters long.
                if (hexByte.length() == 1) {
                    hexByte = "0" + hexByte;
                }
                hex.append(hexByte);
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
