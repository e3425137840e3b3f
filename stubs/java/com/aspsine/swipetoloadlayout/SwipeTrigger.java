// Stand-in for SwipeToLoadLayout's SwipeTrigger: the states a header or footer view is told about
// while the user drags it in and out.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    /** y: how far the view is pulled out, in px; isComplete: the refresh / load finished and it is going back. */
    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
