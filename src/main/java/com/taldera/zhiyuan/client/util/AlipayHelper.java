/*
 * Runs a payment through the Alipay SDK's PayTask. An order string is built from a PayInfo and
 * signed with an RSA private key using SHA1withRSA. It is then joined with the URL-encoded
 * signature and the sign type and passed to PayTask.pay. The reply is checked by status and, for
 * status 9000, by verifying the signature over the echoed order with a fixed RSA public key. pay
 * wraps this in an Observable that works on the IO scheduler and delivers a single Boolean on the
 * main thread. buildOrderInfo, getSignType and checkResult must agree on the key="value" layout
 * for verification to succeed.
 */
package com.taldera.zhiyuan.client.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.taldera.zhiyuan.client.airport.PayInfo;
import com.taldera.zhiyuan.client.model.pay.PayResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AlipayHelper {

    /**
     * Appended last to the request, and searched for in the reply to find where the signed content
     * ends.
     */
    static String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Nothing runs until subscription, and each subscription builds, signs and submits the order
     * again. It emits exactly one value and then completes: true only when the reply status is
     * 9000 and checkResult accepts it.
     */
    public static Observable<Boolean> pay(final Activity activity, final PayInfo info) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String orderInfo = buildOrderInfo(info);
                // The key string is passed through StringDecryptor.decrypt here, then
                // Base64-decoded and parsed as PKCS#8 inside sign.
                String sign = sign(orderInfo, StringDecryptor.decrypt("ISAkKgoQIzcvYjAnIwkTGAkECC4fBFgrOzkqKCY4PC0mSzYfAgkuBTYCLGc7ByYsJigRDCs9MRJcNAc/FwMfPjwiWAU4Ij9xQgwMF1MxB1hUCkIiUDwURyoINFY5IwBpBVsfWjwNGyAqTTIPFgkfARMFMQRIbhFHWy1XGSkEKQQ9FDlBWF4EHhkaTy9URAQsH1wfJyNRIV8hDAcJDnAqKxUlEFckCx5wEh4GIl5VMzwBViIVCzozETQqFTk5HioPPx0kfBQxDCsABFMDOzNhNCc4HVEFPQYcWVgRVDIPKCwlIDImDn84ORtYIzASFB06ABdRRhomFAxfMSoELQM5P1cRE0YvPBQLVwsPXGc+DiwUHz4GIy4+Xh5+MikTCzAkRikLdAgFUCYeKxEvLhk3Xwo/GyQWPCY9NyZfESsTLGg+WBIWKA0DKxMzDTdRPkgjWDdfSRksJGkEHS1bECYZPypsLFApLQAFGAQQNFceDDgpPD8+XhwEAiYIOl4NXhAcNlsQBVZEUABwHwNROwsfBD4oJSwmdiUsVEUuIhQ8IWFOWAwNHyoXPzMnDVQ5ERNdK1g9HlgkIQ88MSlAKwQGFD8RUgckH3AlPFw3GQE5FBsORSZLFg1RGlUJAgsIHzs+UxY2NiBGPAgVEz02MjkhLQsOQisGMBMkJHQmEFMPDV0RLQc8cQQtAxQDJ1sCGgE0DVU0D1IpAwIwEEZrHg8yAC1WLQJdPTJIJwQKOzQMJA4eXAELWw0rTxkFIBgPATgAVDgXXCkCPykfXFYqGi9ISBAuLDlQCE5VCF8wX1UjNy0zHVsaImQJLABfERQbKzwQOw0eEll+ABFKKQ4cNCg4GhJYGhg2EUA7VTE7IB1MRBBTKicLJRI/DRI8IgMsNSssPCYsDVksDl8dFB0fDCc+JBI/KW00MwhYNgwsBFUEXjxcAUxfOhQwSSIMElcpHTYsKiIaICVwMioTBy4nGB4dKCxpEhNRGhcqJzA3B1lIACAKfzYxMT8yKyA/LxpqFREvPDkdHh8UBg8PQCUONDhRIFwqOHIdXQ4/MAUVBzANBA0nMFsCMF8ePCYuHFYHABloJ1oFGSoPKSMtGGghHBgADBksIDslRS0WJB0XXCkAIlg="));
                try {
                    // The Base64 signature may contain +, / and =, which are URL-encoded before
                    // being placed in the quoted sign field.
                    sign = URLEncoder.encode(sign, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                final String payInfo = orderInfo +
                        "&sign=\"" + sign + "\"&" +
                        getSignType();

                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口
                String result = alipay.pay(payInfo);
                PayResult payResult = new PayResult(result);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签做验签
                if (payResult.getResultStatus().equals("9000")) {
                    if (checkResult(orderInfo, payResult)) {
                        subscriber.onNext("9000");
                    } else {
                        subscriber.onNext("4000");
                    }
                } else {
                    subscriber.onNext(payResult.getResultStatus());
                }

                subscriber.onCompleted();
            }
        }).map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                // Null or any code other than 9000, e.g. 6001 or the 4000 set above, becomes
                // false.
                if (s == null || !s.equals("9000")) {
                    return false;
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * create the order info. 创建订单信息
     */
    static String buildOrderInfo(PayInfo pay) {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + "YOUR_PARTNER_ID" + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + "seller@merchant.example" + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + pay.getId() + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + pay.getSubject() + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + pay.getBody() + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + pay.getPrice() + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + pay.getNotifyUrl() + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        // Fields are joined in this fixed order as key="value" pairs. checkResult requires the
        // reply to begin with exactly this string.
        return orderInfo;
    }

    /**
     * Decodes the Base64 PKCS#8 key, signs the UTF-8 bytes of content with SHA1withRSA and returns
     * the signature as Base64. Any failure, such as a malformed key, yields null.
     */
    private static String sign(String content, String privateKey) {
        String bytes;
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Util.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature
                    .getInstance("SHA1WithRSA");

            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));

            byte[] signed = signature.sign();

            bytes = Base64Util.encode(signed);
        } catch (Exception e) {
            bytes = null;
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * check the sign.
     */
    public static boolean verify(String content, String sign, String ali_public_key) {
        // Stays false on any exception, so a malformed key or signature reads as a failed
        // verification instead of an error.
        boolean result = false;
        try {
            KeyFactory keyFactory = KeyFactory
                    .getInstance("RSA");
            // The public key is expected as Base64 X.509 SubjectPublicKeyInfo.
            byte[] encodedKey = Base64Util.decode(ali_public_key);
            PublicKey pubKey = keyFactory
                    .generatePublic(new X509EncodedKeySpec(encodedKey));

            java.security.Signature signature = java.security.Signature
                    .getInstance("SHA1WithRSA");

            signature.initVerify(pubKey);
            signature.update(content.getBytes("UTF-8"));

            result = signature.verify(Base64Util.decode(sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Accepts the reply only if its result text starts with the exact order string that was sent.
     * Example: for a result of order&success="true"&sign_type="RSA"&sign="XYZ", the signed content
     * is everything before &sign_type. The parsed fields give respSign XYZ and respSuccess true.
     */
    private static boolean checkResult(String payInfo, PayResult payResult) {
        boolean isSignOk = false;
        if (!TextUtils.isEmpty(payInfo) && !TextUtils.isEmpty(payResult.getResult()) && payResult.getResult().startsWith(payInfo)) {
            String respData = payResult.getResult();
            // signed content: everything before the sign fields
            String signContent = respData.substring(0, Math.min(respData.lastIndexOf("sign=\""), respData.lastIndexOf(getSignType())) - 1);
            // Skips the order string plus its trailing & and splits the rest on &. Values are then
            // kept without their surrounding quotes.
            String[] resps = respData.substring(payInfo.length() + 1).split("&");
            String respSign = "";
            String respSuccess = "";
            for (String item : resps) {
                if (item.startsWith("sign=\"")) {
                    respSign = item.substring("sign=\"".length(), item.length() - 1);
                } else if (item.startsWith("success=\"")) {
                    respSuccess = item.substring("success=\"".length(), item.length() - 1);
                }
            }
            String rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";
            // Requires both a valid signature and a success value of true in any letter case. A
            // missing field leaves its value empty and fails.
            isSignOk = verify(signContent, respSign, rsaPublicKey) && respSuccess.equalsIgnoreCase("true");

        }
        return isSignOk;
    }
}
