/*
 * Robolectric tests of the request MainActivity makes to the guides config address on first
 * launch: port() reads the port from the pulik.guides.url property so a local server can listen
 * there. The tests cover a code-200 answer that leads to the browser, an HTTP 500 answer that
 * keeps the guides, and a launch with stored settings that skips the request.
 */
package com.test.pulik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;
import com.test.pulik.adpt.ApplicationS;

import guides.GuidesServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /** the port of the address the build points ApplicationS at */
    static int port() throws Exception {
        // getPort returns -1 when the URL names no port, so the property must include one.
        return new URL(System.getProperty("pulik.guides.url")).getPort();
    }

    @Test
    public void aFirstLaunchPostsTwiceStoresTheConfigAndOpensTheBrowser() throws Exception {
        // The answer carries code 200, domain "pages.example/" and message "/start", the values
        // later expected in the stored settings.
        GuidesServer server = new GuidesServer(port(), 200, "pages.example/", "/start");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Intent next = Waits.nextStarted(5000);
            assertEquals(BrowActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("/start", next.getStringExtra("msg"));
            assertTrue(main.isFinishing());
            // Two posts, "v1.0" then "v1.1", are expected, matching the stored posts count of 2.
            assertEquals(List.of("v1.0", "v1.1"), server.posts);
            SharedPreferences settings = ApplicationS.getmSettings();
            assertEquals(200, settings.getInt("code", 0));
            assertEquals("pages.example/", settings.getString("dom", null));
            assertEquals("/start", settings.getString("message", null));
            assertEquals(2, settings.getInt("posts", 0));

            // Opening the very intent MainActivity started checks the chain through to the loaded
            // page.
            BrowActivity brow = Robolectric.buildActivity(BrowActivity.class, next).setup().get();
            assertEquals("https://pages.example/uk/start", BrowserTest.web(brow).getLastLoadedUrl());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anotherAnswerKeepsTheGuides() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port()), 0);
        final int[] posts = new int[1];
        server.createContext("/", exchange -> {
            posts[0]++;
            // A length of -1 sends the 500 status with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Up to 100 rounds of 20 ms wait for the first post, then 300 ms more lets any second
            // post arrive before the count is checked.
            for (int i = 0; i < 100 && posts[0] == 0; i++) {
                Waits.sleep(20);
            }
            Waits.sleep(300);
            assertEquals(1, posts[0]);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertFalse(main.isFinishing());
            assertFalse(ApplicationS.getmSettings().contains("posts"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aReturningLaunchOpensTheStoredMessageAndLogsTheCode() {
        ApplicationS app = ApplicationS.mInstance();
        // A posts count of 2 with a stored message and code is expected to skip the request and
        // open BrowActivity at once, which is read here without any wait.
        app.addSettings("posts", 2);
        app.addSettings("message", "/start");
        app.addSettings("code", 200);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/start", next.getStringExtra("msg"));
        assertTrue(BrowserTest.events().contains("response ok, code:200"));

        app.addSettings("code", 404);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Code 404 gives the error message, whose spacing after "code:" differs from the success
        // message, so each must match exactly.
        assertTrue(BrowserTest.events().contains("response err, code: 404"));
    }
}
