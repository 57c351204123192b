package com.taldera.zhiyuan.client.util;

public class Constants {

    /**
     * The id of the airport that the home tab shows; -1 until the home tab has set it.
     */
    public static long CURRENT_AIRPORT_ID = -1;

}
