// Stand-in for Facebook's SDK (an ad and attribution service, not rebuilt here): only what pulik uses.
package com.facebook.appevents;

public final class AppEventsConstants {
    public static final String EVENT_NAME_ACTIVATED_APP = "fb_mobile_activate_app";
    public static final String EVENT_NAME_UNLOCKED_ACHIEVEMENT = "fb_mobile_achievement_unlocked";
    public static final String EVENT_PARAM_DESCRIPTION = "fb_description";

    private AppEventsConstants() {
    }
}
