/*
 * Holds one MusicApiServer for the whole test run and points the app at it through a system
 * property. It also gives tests a bounded wait that keeps running the main looper, so work that
 * background threads post back to it can finish.
 */
package com.garsanex.furi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garsanex.furi.util.FetchProvider;
import com.garsanex.stubs.server.MusicApiServer;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** Test helpers: the stand-in API server (stubs/server) for the app to talk to, and waiting on the app's work. */
public final class TestSupport {
    /**
     * Created on the first startServer call and then shared by every later caller; nothing here
     * stops it.
     */
    private static MusicApiServer server;

    private TestSupport() {
    }

    /** Starts the stand-in server once and points the app's base URL setting at it. */
    public static synchronized String startServer() throws Exception {
        if (server == null) {
            // Port 0 lets the server pick a free port; its data directory comes from the
            // furi.stubServerDir system property.
            server = MusicApiServer.start(0, Path.of(System.getProperty("furi.stubServerDir")));
        }
        // The property is set on every call, not only the first, so each caller leaves the base
        // URL pointing at the server.
        System.setProperty(FetchProvider.BASE_URL_PROPERTY, server.baseUrl());
        return server.baseUrl();
    }

    /** Runs the main looper until the condition holds (the app's background work posts back to it). */
    public static void waitFor(BooleanSupplier condition) {
        // Polls for up to 15 seconds: each round idles the main looper and then sleeps 20 ms so
        // background threads can post their results.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // After the deadline the condition is checked once more, and the test fails with "timed
        // out" if it still does not hold.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
