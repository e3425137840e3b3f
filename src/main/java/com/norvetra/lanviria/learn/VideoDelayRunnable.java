/*
 * A Runnable bound to one NewVideoDetailHtmlActivity$19$1 instance. Its run method calls
 * NewVideoDetailHtmlActivity$19$1.access$3800 with that instance and does nothing else.
 */
package com.norvetra.lanviria.learn;

final class VideoDelayRunnable implements Runnable {
    private final NewVideoDetailHtmlActivity$19$1 target;

    private VideoDelayRunnable(NewVideoDetailHtmlActivity$19$1 target) {
        this.target = target;
    }

    public static Runnable create(NewVideoDetailHtmlActivity$19$1 target) {
        return new VideoDelayRunnable(target);
    }

    @Override
    public void run() {
        NewVideoDetailHtmlActivity$19$1.access$3800(this.target);
    }
}
