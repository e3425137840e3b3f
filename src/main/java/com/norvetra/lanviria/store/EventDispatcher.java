/*
 * Shared publish point: observers register on the lazily created instance, and each dispatch calls
 * every registered observer with the event name and argument.
 */
package com.norvetra.lanviria.store;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件分发器
 */
public class EventDispatcher {

    public static EventDispatcher instance;
    /**
     * Copy-on-write lets an observer add or remove listeners while dispatch iterates over a
     * snapshot.
     */
    private List<EventObserver> listeners = new CopyOnWriteArrayList<>();

    public static EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public void addListener(EventObserver listener) {
        // Registering the same observer twice leaves one entry, so it gets one call per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventObserver listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Calls run synchronously on the caller's thread in registration order; an exception from one
     * observer stops the rest.
     */
    public void dispatch(String eventName, Object arg) {
        for (EventObserver listener : listeners) {
            listener.onEvent(eventName, arg);
        }
    }
}
