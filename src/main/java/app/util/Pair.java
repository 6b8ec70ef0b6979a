/*
 * Immutable two-value holder whose equality, hash and text come from both components, with null
 * allowed in either.
 */
package app.util;

import java.io.Serializable;

import java.util.Objects;

public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The check ignores type arguments, so pairs with different generic types but equal
        // components are equal.
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        return Objects.equals(this.first, pair.first) && Objects.equals(this.second, pair.second);
    }

    @Override
    public final int hashCode() {
        A first = this.first;
        // A null component counts as 0. For example, hashes 2 and 5 give 2*31+5 = 67.
        int hash = (first == null ? 0 : first.hashCode()) * 31;
        B second = this.second;
        return hash + (second != null ? second.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
