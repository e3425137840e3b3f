/*
 * A single callback whose argument type the caller chooses through T.
 */
package com.norvetra.event.listener;

/**
 * Hands one result of an event back to the caller.
 */
public interface ClickEventListener<T> {

    void onEvent(T result);
}
