/*
 * Reversibly scrambles text: encrypt Base64-encodes the plaintext and XORs it with the Base64 form
 * of the key, and decrypt undoes the same two steps in reverse order.
 */
package com.lorrivel;

import com.tools.lib.base.util.Base64Util;
import com.tools.lib.base.util.StringUtils;
import com.tools.lib.base.util.XorCipher;

/**
 *
 * 加密辅助类
 *
 */

public class CipherHelper {

    private String cipherKey = "CIPHER_KEY_PLACEHOLDER";

    /**
     * The key is Base64-encoded once here, so encrypt and decrypt both XOR with the encoded form
     * and must run on objects built this same way.
     */
    public CipherHelper() { this.cipherKey = Base64Util.encodeToString(this.cipherKey.getBytes(), 0); }

    /**
     *
     * 加密
     *
     * @param srcSource 原信息明文
     * @return 密文
    */

    public String encrypt(String srcSource) {

        String afterXOR = XorCipher.xor(this.cipherKey, Base64Util.encodeToString(srcSource.getBytes(), 0));

        return afterXOR;
    }

    /**
     *
     * 解密
     *
     * @param srcCipher 待解密的密文
     * @return 明文
    */

    public String decrypt(String srcCipher) {

        String decipherStr = XorCipher.xor(this.cipherKey, srcCipher);
        String clearStr = null;

        // An empty XOR result, like invalid Base64 below, yields null rather than an exception.
        if (!StringUtils.isEmpty(decipherStr)) {

            try {

                byte[] utf8Bytes = Base64Util.decode(decipherStr,0);
                // Uses the platform default charset, as encrypt does, so both ends must share it.
                clearStr = new String(utf8Bytes);

            } catch (IllegalArgumentException e) {
                // 非法 Base64，返回 null
            }

        }

        return clearStr;
    }
}
