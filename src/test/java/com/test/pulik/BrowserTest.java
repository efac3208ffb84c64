package com.test.pulik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.test.pulik.adpt.ApplicationS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrowserTest.ShadowFileChooserParams.class)
public class BrowserTest {

    @Before
    public void storedConfig() {
        ApplicationS.lang = "uk";
        ApplicationS.mInstance().addSettings("dom", "pages.example/");
    }

    @Test
    public void loadsTheConfiguredPageKeepsLinksInsideAndGoesBack() {
        BrowActivity brow = open("/start").get();
        ShadowWebView web = web(brow);
        assertEquals("https://pages.example/uk/start", web.getLastLoadedUrl());

        // Returning true tells the WebView not to load the link itself; the activity is instead
        // expected to load it in the same view, so the last loaded URL changes to it.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView(brow), "https://pages.example/uk/next"));
        assertEquals("https://pages.example/uk/next", web.getLastLoadedUrl());

        // Robolectric's WebView keeps no history of its own: record the two pages as loaded
        web.pushEntryToHistory("https://pages.example/uk/start");
        web.pushEntryToHistory("https://pages.example/uk/next");
        // With two pages recorded, the first back press is expected to go back one page and keep
        // the activity; the second is expected to finish it instead.
        brow.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(brow.isFinishing());
        brow.onBackPressed();
        assertTrue(brow.isFinishing());
    }

    @Test
    public void fileAndMixedContentAreKeptOutAndTheFixedUserAgentIsOnlyForCode201() {
        // Code 201 is stored before the first open and 200 before the second, so only the code
        // differs between the two user-agent strings compared.
        ApplicationS.mInstance().addSettings("code", 201);
        WebSettings settings = webView(open("/start").get()).getSettings();
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
        assertFalse(settings.getAllowFileAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
        String fixed = settings.getUserAgentString();
        assertTrue(fixed.startsWith("Mozilla/5.0 (Linux; Android 6.0.1; SM-AndroidNative"));
        ApplicationS.mInstance().addSettings("code", 200);
        assertNotEquals(fixed, webView(open("/start").get()).getSettings().getUserAgentString());
    }

    @Test
    public void aDeferredLinkIsOpenedLoggedAndStored() {
        String link = "https://promo.example/spring/offer";
        // The link goes in as a system property and is cleared in finally, so it cannot reach
        // later tests in the same JVM even when an assertion fails.
        System.setProperty(AppLinkData.DEFERRED_LINK_PROPERTY, link);
        try {
            // No extra is set, so a deferred link or the stored settings decide the page;
            // awaitLoad is used because the load is expected after setup returns.
            BrowActivity brow = open(null).get();
            assertEquals(link, awaitLoad(brow));
        } finally {
            System.clearProperty(AppLinkData.DEFERRED_LINK_PROPERTY);
        }
        assertTrue(events().contains("deeplink__spring"));
        assertEquals(2, ApplicationS.getmSettings().getInt("posts", 0));
        assertEquals(link, ApplicationS.getmSettings().getString("uri", null));
    }

    @Test
    public void withoutADeferredLinkTheDefaultIsOpenedThenTheStoredUriIsReused() {
        // With no deferred link, the stored message "/start" is expected to decide the page,
        // giving the same address as open("/start").
        ApplicationS.mInstance().addSettings("message", "/start");
        String loaded = awaitLoad(open(null).get());
        assertEquals("https://pages.example/uk/start", loaded);
        assertTrue(events().contains("deeplink__org"));
        assertEquals(loaded, ApplicationS.getmSettings().getString("uri", null));

        // Once "uri" is stored, the next open is read right after setup, without awaitLoad, so
        // that address is expected to load during setup.
        ApplicationS.mInstance().addSettings("uri", "https://pages.example/uk/stored");
        assertEquals("https://pages.example/uk/stored", web(open(null).get()).getLastLoadedUrl());
    }

    @Test
    public void withoutAStoredDomainNoBrokenAddressIsOpenedOrStored() {
        // With no domain, awaitLoad gives null after its 100 rounds, and no "uri" may be stored.
        ApplicationS.getmSettings().edit().remove("dom").apply();
        assertNull(awaitLoad(open(null).get()));
        assertTrue(events().contains("deeplink__org"));
        assertFalse(ApplicationS.getmSettings().contains("uri"));
    }

    @Test
    public void launchesAreCountedToTheTenthAchievement() {
        open("/start");
        // Log entries build up over the opens within one test, so this is exactly what the first
        // launch logs.
        assertEquals(List.of("fb_mobile_activate_app", "First Launch"), events());
        // Launches 2 to 9 make nine opens in all, and none of them may log a launches achievement
        // yet.
        for (int launch = 2; launch < 10; launch++) {
            open("/start");
        }
        assertFalse(events().toString().contains("launches"));
        open("/start");
        open("/start");
        // Opens ten and eleven follow; "10 launches" is the description
        // launchesAchievementEvent(10) gives, and counting it shows the eleventh open does not log
        // it again.
        assertEquals(1, Collections.frequency(events(), "fb_mobile_achievement_unlocked fb_description=10 launches"));
    }

    @Test
    public void fifteenMinutesAreKeptAcrossAPauseAndLoggedOnce() {
        // 900 000 ms is 15 minutes, so the stored timer starts at 897 000 ms, three seconds short.
        long almost = 15 * 60 * 1000 - 3000;
        ApplicationS.getmSettings().edit().putLong(BrowActivity.APP_PREFERENCES_TIMER, almost).apply();
        ActivityController<BrowActivity> brow = open("/start");
        brow.pause();
        // Pausing is expected to save the running total: at least the starting 897 000 ms and
        // still under 900 000.
        long kept = ApplicationS.getmSettings().getLong(BrowActivity.APP_PREFERENCES_TIMER, 0);
        assertTrue(kept >= almost && kept < 15 * 60 * 1000);
        brow.resume();
        // Up to 100 rounds, each 100 ms of real time plus 500 ms of looper time, wait for the
        // stopped flag; then 5 more looper seconds give a second log the chance to appear.
        for (int i = 0; i < 100 && !ApplicationS.getmSettings().contains(BrowActivity.APP_PREFERENCES_TIMER_STOPPED); i++) {
            Waits.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int logged = 0;
        for (String event : events()) {
            logged += event.equals("fb_mobile_achievement_unlocked fb_description=15 мин") ? 1 : 0;
        }
        assertEquals(1, logged);
        assertTrue(ApplicationS.getmSettings().getBoolean(BrowActivity.APP_PREFERENCES_TIMER_STOPPED, false));
    }

    @Test
    public void aChosenFileReachesThePageAndTheToastShowsWhereNothingCanChoose() {
        BrowActivity brow = open("/start").get();
        WebChromeClient chrome = web(brow).getWebChromeClient();
        final Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> page = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        };
        // The chooser is expected to be accepted and started for result with request code 100, the
        // code the result below must carry.
        assertTrue(chrome.onShowFileChooser(webView(brow), page, new Params()));
        assertEquals(100, shadowOf(brow).getNextStartedActivityForResult().requestCode);
        Uri file = Uri.parse("content://files/photo.png");
        // ShadowFileChooserParams turns this OK result into a one-element array holding the file
        // URI, which should reach the page's callback.
        brow.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, chosen[0][0]);

        // checkActivities(true) makes startActivity throw ActivityNotFoundException for intents no
        // activity resolves, so the chooser cannot start: the result is expected to be false, with
        // a toast and a cleared ApplicationS.uploadMsgs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(chrome.onShowFileChooser(webView(brow), page, new Params()));
        assertEquals("Cannot Open File Chooser", ShadowToast.getTextOfLatestToast());
        assertNull(ApplicationS.uploadMsgs);
    }

    @Test
    public void withoutANetworkTheNoConnectionScreenShowsInsteadOfThePage() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        BrowActivity brow = open("/start").get();
        assertNull(web(brow).getLastLoadedUrl());
        View restart = brow.findViewById(R.id.restart);
        assertEquals(View.VISIBLE, ((View) restart.getParent()).getVisibility());
        restart.performClick();
        assertEquals(BrowActivity.class.getName(), Waits.nextStarted(1000).getComponent().getClassName());
        assertTrue(brow.isFinishing());
    }

    /**
     * Polls up to 100 times, each 20 ms of real time and then the main looper's due tasks, and
     * returns the last loaded URL, or null if nothing loaded in that time.
     */
    private static String awaitLoad(Activity brow) {
        for (int i = 0; i < 100 && web(brow).getLastLoadedUrl() == null; i++) {
            Waits.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return web(brow).getLastLoadedUrl();
    }

    /** Robolectric has no web engine to read a chooser's result: the chosen file is the intent's data. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        /**
         * An OK result with data gives a one-element array holding the intent's data URI; a cancel
         * or a missing intent gives null.
         */
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null ? new Uri[] {data.getData()} : null;
        }
    }

    private static class Params extends WebChromeClient.FileChooserParams {
        @Override
        public int getMode() {
            return MODE_OPEN;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[] {"image/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
    }

    /**
     * Builds an explicit intent for BrowActivity and runs it through create, start and resume; a
     * null msg leaves the extra out. web and events are package-private because RemoteConfigTest
     * reuses them.
     */
    static ActivityController<BrowActivity> open(String msg) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowActivity.class);
        if (msg != null) {
            intent.putExtra("msg", msg);
        }
        return Robolectric.buildActivity(BrowActivity.class, intent).setup();
    }

    static WebView webView(Activity brow) {
        return brow.findViewById(ApplicationS.bId);
    }

    static ShadowWebView web(Activity brow) {
        return shadowOf(webView(brow));
    }

    /**
     * Collects the message of each log entry under AppEventsLogger.TAG in logging order; an
     * achievement reads as "fb_mobile_achievement_unlocked fb_description=10 launches".
     */
    static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AppEventsLogger.TAG)) {
            events.add(item.msg);
        }
        return events;
    }
}
