/*
 * Sends app events through one AppEventsLogger made from the given context: fbEvent forwards a
 * bare event name, while both achievement methods end in achievementEvent, which logs the standard
 * unlocked-achievement event with the text as its description parameter.
 */
package com.test.pulik.adpt;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

public class EventsController {
    private AppEventsLogger logger;

    public EventsController(Context context){
        logger = AppEventsLogger.newLogger(context);
    }

    public void fbEvent(String event){
        logger.logEvent(event);
    }

    public void timeAchievementEvent(String time){
        achievementEvent(time);
    }

    public void launchesAchievementEvent(int launches){
        // The count becomes text, so 10 is logged with the description "10 launches".
        achievementEvent(launches + " launches");
    }

    private void achievementEvent(String description){
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, description);
        logger.logEvent(AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT, params);
    }
}
