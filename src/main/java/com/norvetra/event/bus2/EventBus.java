/*
 * Broadcasts string messages to registered listeners through one lazily created shared instance.
 */
package com.norvetra.event.bus2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide bus reached through getInstance. Listeners live in a CopyOnWriteArrayList, so duplicates are
 * allowed and dispatch runs in insertion order.
 */
public class EventBus implements EventBusApi {
    private static EventBus instance;
    private List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The lock is taken only while no instance exists, and the inner check stops two threads that
     * both saw null from creating two buses.
     */
    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    @Override
    public void addListener(MessageListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void dispatch(String message) {
        // Iterates a snapshot, so listeners added or removed meanwhile affect only later calls; a
        // throwing listener stops the rest.
        for (MessageListener listener : listeners) {
            listener.onMessage(message);
        }
    }

    @Override
    public void removeListener(MessageListener listener) {
        // Removes only the first matching entry, so a listener added twice stays registered once.
        if (this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }
    }
}
