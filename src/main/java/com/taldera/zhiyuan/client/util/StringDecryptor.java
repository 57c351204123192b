/*
 * Reverses a repeating-key XOR over Base64 text: decodes the input, XORs each byte in place with
 * the key bytes taken in turn, and builds a string in the default charset.
 */
package com.taldera.zhiyuan.client.util;

import android.util.Base64;

public class StringDecryptor {

    public static String decrypt(String encoded) {

        byte[] data = Base64.decode(encoded,Base64.NO_WRAP);
        data = xorWithKey(data);
        return new String(data);
    }

    private static byte[] xorWithKey(byte[] bytes) {
        byte[] keys = "XOR_KEY_PLACEHOLDER".getBytes();
        int keyLength = keys.length;
        for (int index = 0; index < bytes.length; index++) {

            bytes[index] = (byte) (bytes[index] ^ keys[index % keyLength]);
        }
        return bytes;
    }
}
