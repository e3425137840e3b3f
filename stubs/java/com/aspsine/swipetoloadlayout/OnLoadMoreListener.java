// Stand-in for SwipeToLoadLayout's OnLoadMoreListener: told when the user pulled the list up far enough.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
