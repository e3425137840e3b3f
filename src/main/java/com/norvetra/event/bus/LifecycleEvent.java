/*
 * Lifecycle stages in order; ordinal() runs from ATTACH 0 to DETACH 9.
 */
package com.norvetra.event.bus;

/**
 * 生命周期事件
 */

public enum LifecycleEvent {
    ATTACH, CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH
}
