/*
 * Base for holders that keep one object through a weak reference, so holding it does not keep it
 * alive; subclasses decide in isAvailable whether it is still usable.
 */
package com.norvetra.util.common;

import java.lang.ref.WeakReference;

/**
 * 弱引用
 */

public abstract class WeakReferenceHolder<T> {

    protected WeakReference<T> reference;

    public WeakReferenceHolder(T t) {
        reference = new WeakReference<>(t);
    }

    /**
     * Returns null once the object has been collected.
     */
    public T get() {
        return reference.get();
    }

    /**
     * 用于判断弱引用对象是否已经被gc鸟
     */
    public abstract boolean isAvailable();
}
