/*
 * Callback that takes two values of independent types in one call.
 */
package com.norvetra.widget.video;

public interface TwoArgCallback<T, V> {
    void accept(T t, V v);
}
