/*
 * Runnable that holds one FishingLiveActivity$7$1 instance and passes it to
 * FishingLiveActivity$7$1.access$3800 when run; create builds a new runnable on each call.
 */
package com.norvetra.lanviria.learn;

final class FishingLiveStartRunnable implements Runnable {

    private final FishingLiveActivity$7$1 activity;

    private FishingLiveStartRunnable(FishingLiveActivity$7$1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FishingLiveActivity$7$1.access$3800(activity);
    }

    public static Runnable create(FishingLiveActivity$7$1 activity) {
        return new FishingLiveStartRunnable(activity);
    }
}
