/*
 * A Robolectric shadow that replaces one static method of RxJava's PlatformDependent, so RxJava
 * takes its API level from the sandboxed Build class.
 */
package com.taldera.zhiyuan.client;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1.1.0 reads android.os.Build through the system class loader, which under Robolectric
 * holds android-all's uninstrumented copy, whose static init fails. This reads the sandbox's.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        // The SDK level that the running test's Robolectric configuration selects.
        return Build.VERSION.SDK_INT;
    }
}
