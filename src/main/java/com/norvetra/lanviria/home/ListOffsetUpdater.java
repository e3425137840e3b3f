/*
 * Animator update listener that shifts the video list's recycler view to follow the animated value
 * plus a fixed offset, so the list moves in step with the animation it is attached to.
 */
package com.norvetra.lanviria.home;

import android.animation.ValueAnimator;

final class ListOffsetUpdater implements ValueAnimator.AnimatorUpdateListener {

    private final VideoListFragment fragment;
    private final int offset;

    private ListOffsetUpdater(VideoListFragment fragment, int offset) {
        this.fragment = fragment;
        this.offset = offset;
    }

    public static ValueAnimator.AnimatorUpdateListener create(VideoListFragment fragment, int offset) {
        return new ListOffsetUpdater(fragment, offset);
    }

    // Moves the list together with the refresh tips banner
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float o = (float) animation.getAnimatedValue();
        if (fragment.mRecyclerView != null) {
            // With offset h and a value going from 0 to -h, the list goes from h below its place
            // to 0; nothing is moved when the recycler view is null.
            fragment.mRecyclerView.setTranslationY(o + offset);
        }
    }
}
