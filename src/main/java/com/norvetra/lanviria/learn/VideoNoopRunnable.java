/*
 * One shared, stateless Runnable whose run calls the static
 * NewVideoDetailHtmlActivity$19$1.access$4000 with no arguments.
 */
package com.norvetra.lanviria.learn;

final class VideoNoopRunnable implements Runnable {
    private static final VideoNoopRunnable instance = new VideoNoopRunnable();

    private VideoNoopRunnable() {
    }

    public static Runnable getInstance() {
        return instance;
    }

    @Override
    public void run() {
        NewVideoDetailHtmlActivity$19$1.access$4000();
    }
}
