// Stand-in for SwipeToLoadLayout's SwipeRefreshTrigger: a header told that refreshing started.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
