package com.taldera.zhiyuan.client.util;

public class Constants {

    /**
     * Holds -1. The field is not final, so any code can reassign it.
     */
    public static long INVALID_ID = -1;

}
