// Stand-in for SwipeToLoadLayout's OnRefreshListener: told when the user pulled the list down far enough.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
