/*
 * Callback that a bus invokes with each string message it dispatches.
 */
package com.norvetra.event.bus2;

public interface MessageListener {
    void onMessage(String message);
}
