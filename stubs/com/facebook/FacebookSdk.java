// Stand-in for Facebook's SDK (an ad and attribution service, not rebuilt here): only what pulik calls.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
        Log.i("FacebookSdk", "stand-in initialised for " + applicationContext.getPackageName());
    }
}
