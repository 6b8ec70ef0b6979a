/*
 * Result itself has no fields. A result travels as a plain Object that is either the success value
 * or a Failure wrapping the thrown exception, and exceptionOrNull tells them apart by type.
 */
package app.util;

import java.io.Serializable;

import java.util.Objects;

public final class Result<T> implements Serializable {

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            // A Failure never holds null, which lets hashCode call exception.hashCode() directly.
            Objects.requireNonNull(exception, "exception");
            this.exception = exception;
        }

        @Override
        public final boolean equals(Object obj) {
            return (obj instanceof Failure) && Objects.equals(this.exception, ((Failure) obj).exception);
        }

        @Override
        public final int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public final String toString() {
            return "Failure(" + this.exception + ")";
        }
    }

    /**
     * Any non-Failure argument, including null, gives null, so a null success and a normal success
     * look the same here.
     */
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }
}
