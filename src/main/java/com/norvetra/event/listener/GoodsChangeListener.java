/*
 * Receives two ints in one call: width first, then height.
 */
package com.norvetra.event.listener;

/**
 * Told the size an image was shown at once it has been resized.
 */
public interface GoodsChangeListener {

    void onSizeChanged(int width, int height);
}
