package app.util;

import androidx.activity.k_2;

import java.io.Serializable;

import i2.Intrinsics;

public final class Lazy<T> implements Serializable {
    public h2.a_2<? extends T> initializer;
    /**
     * k_2.A marks "not computed yet". The field is volatile so the unlocked fast path sees a fully
     * published value.
     */
    public volatile Object _value;
    public final Object lock;

    @Override
    public final String toString() {
        // Never triggers initialization, so printing has no side effects.
        return this._value != k_2.A ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public Lazy(h2.a_2 initializer) {
        this.initializer = initializer;
        this._value = k_2.A;
        // Locks on itself, so outside code that synchronizes on this Lazy contends with
        // initialization.
        this.lock = this;
    }

    public final T getValue() {
        Object value = this._value;
        k_2 uninitialized = k_2.A;
        if (value != uninitialized) {
            return (T) value;
        }
        Object obj;
        // Double-checked: the initializer runs at most once and is released afterwards
        synchronized (this.lock) {
            obj = this._value;
            if (obj == uninitialized) {
                h2.a_2<? extends T> initializer = this.initializer;
                Intrinsics.checkNotNull(initializer);
                obj = initializer.c();
                this._value = obj;
                // Dropping the initializer frees whatever it captured once the value exists.
                this.initializer = null;
            }
        }
        return (T) obj;
    }
}
