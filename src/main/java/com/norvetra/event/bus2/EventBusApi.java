/*
 * Contract for adding, removing and broadcasting string messages to listeners.
 */
package com.norvetra.event.bus2;

public interface EventBusApi {
    void addListener(MessageListener listener);
    void dispatch(String message);
    void removeListener(MessageListener listener);
}
