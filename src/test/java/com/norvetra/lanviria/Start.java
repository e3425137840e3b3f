/*
 * Sets the system properties that StartRun and Robolectric read, runs StartRun through JUnitCore,
 * prints each failure's trace and exits with the outcome.
 */
package com.norvetra.lanviria;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric, as Android would: the application class of the manifest, then the launcher
 * activity, following each activity that gets started, printing each screen it passes through.
 * <pre>
 *   mvn -q test-compile exec:java -Dlanviria.data=DATA_FOLDER [-Dlanviria.png=screen.png]
 * </pre>
 * DATA_FOLDER holds the server stand-in's documents (see README).
 */
public class Start {
    public static void main(String[] args) {
        // These are set before the run starts, so the Robolectric runner sees them when it builds
        // its sandbox.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) {
            System.setProperty("lanviria.data", args[0]);
        }
        if (System.getProperty("lanviria.png") != null) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // System.exit gives the shell 0 only when StartRun passed, and it ends any threads still
        // running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
