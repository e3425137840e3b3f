/*
 * Single-method callback that signals some work has finished, without passing a result.
 */
package com.norvetra.lanviria.home.chat;

public interface SimpleCallback {
    void onComplete();
}
