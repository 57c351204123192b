// Stand-in for StringUtils of the unpublished com.tools.lib.base library, used by
// com.lorrivel.CipherHelper.
package com.tools.lib.base.util;

public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
