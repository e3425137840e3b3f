/*
 * Keeps one StandInServer for all tests in a sandbox, answering from a fresh temporary folder. It
 * offers helpers to write or delete the JSON file behind a route, read back the requests the app
 * sent, and advance the main looper while waiting. start must run first, because every other
 * method reads the static server or folder and would throw NullPointerException before it.
 * enableTaps resets ButterKnife's static debounce flag through reflection.
 */
package com.norvetra.lanviria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norvetra.server.StandInServer;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The server stand-in for the tests of one Robolectric sandbox. AppConstants reads the server's URL once, when it
 * loads, so the server starts before the application does (call {@link #start()} from {@code @BeforeClass}) and
 * stays up; each test writes the documents it needs.
 */
final class TestServer {
    private static StandInServer server;
    private static File folder;

    private TestServer() {
    }

    static synchronized StandInServer start() throws IOException {
        if (server == null) {
            folder = Files.createTempDirectory("lanviria-data").toFile();
            server = StandInServer.start(folder);
        }
        return server;
    }

    /** Writes the document that answers a route, e.g. {@code document("api/init/config", "{...}")}. */
    static void document(String route, String json) throws IOException {
        // A route maps to a file with .json added under the folder, so api/init/config becomes
        // folder/api/init/config.json. mkdirs creates api/init first, and Files.write replaces an
        // existing document.
        File file = new File(folder, route + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Removes the document of a route, so the server answers it with 404 again (documents outlive a test class). */
    static void remove(String route) {
        // The boolean that delete returns is ignored, so removing a route that has no document
        // does nothing.
        new File(folder, route + ".json").delete();
    }

    /** The requests sent so far whose path ends with the route (the server is started). */
    static java.util.List<StandInServer.Request> sent(String route) {
        return server.requests(route);
    }

    /** The latest request sent so far whose path ends with the route (null if none). */
    static StandInServer.Request last(String route) {
        java.util.List<StandInServer.Request> sent = server.requests(route);
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    /** Subscribes and runs the main looper until the observable ends (the app observes on the main thread). */
    static <T> TestObserver<T> await(Observable<T> observable) {
        TestObserver<T> observer = observable.test();
        long end = System.currentTimeMillis() + 10_000;
        // Stops at the first value or error, not at completion, and gives up after 10 s of wall
        // time without failing. The loop only advances looper time and never sleeps, so callers
        // must check the observer they get back.
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return observer;
    }

    /** Lets real and main-looper time pass together until the condition holds (at most 10 s); returns whether it did. */
    static boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before any wait, so one that already holds returns true at
        // once; after 10 s without it the method returns false.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return true;
    }

    /**
     * ButterKnife's click debounce is a static flag that a runnable posted on the tapped view turns back on. Robolectric
     * drops that runnable when a test ends, so a test that ends right after a tap would leave every later ButterKnife
     * click ignored; call this before each test that taps ButterKnife-bound views.
     */
    static void enableTaps() throws ReflectiveOperationException {
        // Reflection is used because the field is not accessible; the target is null because the
        // field is static.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
