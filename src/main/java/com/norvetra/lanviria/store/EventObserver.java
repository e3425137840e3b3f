/*
 * Callback that EventDispatcher.dispatch calls with each event's name and argument.
 */
package com.norvetra.lanviria.store;

/**
 * Event观察者
 */
public interface EventObserver {
    void onEvent(String eventName, Object arg);
}
