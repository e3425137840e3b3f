/*
 * Wraps the fragment's requestData call in a Runnable so it can be posted or scheduled; each run
 * starts one more request on the same fragment.
 */
package com.norvetra.lanviria.home.fragment;

final class ShortVideoRunnable implements Runnable {
    private final ShortVideoActivityFragment fragment;

    private ShortVideoRunnable(ShortVideoActivityFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ShortVideoActivityFragment fragment) {
        return new ShortVideoRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.requestData();
    }
}
