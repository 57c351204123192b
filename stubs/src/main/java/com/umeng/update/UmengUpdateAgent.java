// Stand-in for the Umeng update SDK's UmengUpdateAgent (not served by any registry).
// Only update(Context), which here never finds an update, so no prompt is shown.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void update(Context context) {
        // no update server: the installed version is always current
    }
}
