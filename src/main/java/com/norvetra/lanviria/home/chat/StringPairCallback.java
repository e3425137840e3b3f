/*
 * Callback that delivers a result made of two strings in a single call.
 */
package com.norvetra.lanviria.home.chat;

public interface StringPairCallback{
    void onResult(String first, String second);
}
