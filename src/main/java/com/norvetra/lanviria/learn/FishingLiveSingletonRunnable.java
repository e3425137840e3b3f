/*
 * Stateless Runnable kept as a single shared instance; every run calls
 * FishingLiveActivity$7$1.access$4000 with no arguments.
 */
package com.norvetra.lanviria.learn;

final class FishingLiveSingletonRunnable implements Runnable {

    private FishingLiveSingletonRunnable() {
    }

    @Override
    public void run() {
        FishingLiveActivity$7$1.access$4000();
    }

    private static final FishingLiveSingletonRunnable INSTANCE
            = new FishingLiveSingletonRunnable();

    public static Runnable getInstance() {
        return INSTANCE;
    }
}
