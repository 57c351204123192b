// Stand-in for Base64Util of the unpublished com.tools.lib.base library, used by
// com.lorrivel.CipherHelper. The flags are android.util.Base64's (0 = DEFAULT).
package com.tools.lib.base.util;

import android.util.Base64;

public class Base64Util {

    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }

    /** Throws IllegalArgumentException on bad Base64. */
    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
