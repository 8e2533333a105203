package com.dordato.weldevikWideEvo.sns;

import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import standin.sns.SnsServer;

/** The SNS stand-in on a free port of this machine, and waiting for the app's background work. */
final class SnsTestSupport {

    static {
        try (ServerSocket socket = new ServerSocket(0)) {
            String url = "http://127.0.0.1:" + socket.getLocalPort() + "/";
            System.setProperty("weldevik.settingsUrl", url);
            System.setProperty("weldevik.snsUrl", url);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private SnsTestSupport() {
    }

    /** A fresh stand-in (no posts, no registrations). */
    static void startServer() throws IOException {
        SnsServer.reset();
        SnsServer.start();
    }

    /** Idles the main looper (with time passing) until {@code condition} holds, at most 20 s. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Clicks {@code view} once the app's double-tap guard (1 s) lets a first click through. */
    static void click(android.view.View view) {
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        view.performClick();
    }

    /** Runs database work off the main thread, as the app does. */
    static <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get(20, TimeUnit.SECONDS);
    }
}
