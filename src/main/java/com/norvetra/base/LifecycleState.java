/*
 * Lists six lifecycle stages from creation to destruction, so their ordinals follow that order.
 */
package com.norvetra.base;

public enum LifecycleState {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
