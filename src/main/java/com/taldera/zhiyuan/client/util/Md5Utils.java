/*
 * Hashes a string with a named MessageDigest algorithm, MD5 by default, and returns the digest as
 * lowercase hex.
 */
package com.taldera.zhiyuan.client.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String hashString(String message, String algorithm) {
        String encoded = null;
        // A null or empty message returns null, and so does an unknown algorithm, whose exception
        // is caught. The bytes come from the platform default charset.
        if (TextUtils.isEmpty(message) == false) {
            byte[] buffer = message.getBytes();
            try {
                if (TextUtils.isEmpty(algorithm)) {
                    algorithm = "MD5";
                }
                MessageDigest digester = MessageDigest.getInstance(algorithm);
                digester.update(buffer);
                encoded = toHexString(digester.digest());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return encoded;
    }

    private static String toHexString(byte b[]) {
        if (b == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte aB : b) {
            // Masking with 0xff makes negative bytes positive, and a leading zero keeps two digits
            // per byte: 10 becomes "0a" and -1 becomes "ff". A 16-byte MD5 digest therefore gives
            // 32 characters.
            String tmp = Integer.toHexString(0xff & aB);
            if (tmp.length() == 1) {
                sb.append("0");
            }
            sb.append(tmp);
        }
        return sb.toString();
    }


}
