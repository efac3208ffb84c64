// Stand-in for Facebook's SDK (an ad and attribution service, not rebuilt here): there is no
// attribution server, so the deferred app link is the one the system property
// "facebook.deferred_link" holds, or none. The handler is answered off the calling thread.
package com.facebook.applinks;

import android.content.Context;
import android.os.Bundle;

public class AppLinkData {
    public static final String DEFERRED_LINK_PROPERTY = "facebook.deferred_link";

    private final Bundle argumentBundle;

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private AppLinkData(Bundle argumentBundle) {
        this.argumentBundle = argumentBundle;
    }

    public static void fetchDeferredAppLinkData(Context context, final CompletionHandler completionHandler) {
        final String link = System.getProperty(DEFERRED_LINK_PROPERTY);
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppLinkData data = null;
                if (link != null) {
                    Bundle arguments = new Bundle();
                    arguments.putString("com.facebook.platform.APPLINK_NATIVE_URL", link);
                    data = new AppLinkData(arguments);
                }
                completionHandler.onDeferredAppLinkDataFetched(data);
            }
        }).start();
    }

    public Bundle getArgumentBundle() {
        return argumentBundle;
    }
}
