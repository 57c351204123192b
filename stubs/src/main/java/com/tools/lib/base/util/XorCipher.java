// Stand-in for XorCipher of the unpublished com.tools.lib.base library, used by
// com.lorrivel.CipherHelper.
package com.tools.lib.base.util;

public class XorCipher {

    /**
     * XORs each char of src with the key's chars, the key repeating as often as needed. Applying it
     * twice with the same key gives src back. A null src gives null; an empty key leaves src as is.
     */
    public static String xor(String key, String src) {
        if (src == null || key == null || key.length() == 0) {
            return src;
        }
        char[] out = new char[src.length()];
        for (int i = 0; i < src.length(); i++) {
            out[i] = (char) (src.charAt(i) ^ key.charAt(i % key.length()));
        }
        return new String(out);
    }
}
