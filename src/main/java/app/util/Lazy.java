package app.util;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class Lazy<T> implements Serializable {
    public Function0<? extends T> initializer;
    /**
     * Marks "not computed yet" in _value.
     */
    private static final Object UNINITIALIZED = new Object();
    /**
     * UNINITIALIZED marks "not computed yet". The field is volatile so the unlocked fast path sees a fully
     * published value.
     */
    public volatile Object _value;
    public final Object lock;

    @Override
    public final String toString() {
        // Never triggers initialization, so printing has no side effects.
        return this._value != UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public Lazy(Function0<? extends T> initializer) {
        this.initializer = initializer;
        this._value = UNINITIALIZED;
        // Locks on itself, so outside code that synchronizes on this Lazy contends with
        // initialization.
        this.lock = this;
    }

    public final T getValue() {
        Object value = this._value;
        if (value != UNINITIALIZED) {
            return (T) value;
        }
        Object obj;
        // Double-checked: the initializer runs at most once and is released afterwards
        synchronized (this.lock) {
            obj = this._value;
            if (obj == UNINITIALIZED) {
                obj = this.initializer.invoke();
                this._value = obj;
                // Dropping the initializer frees whatever it captured once the value exists.
                this.initializer = null;
            }
        }
        return (T) obj;
    }
}
