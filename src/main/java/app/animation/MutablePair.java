/*
 * Mutable two-value pair with value-based equality that can be reused by calling set.
 */
package app.animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.util.Pair;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class MutablePair<T> {

    @Nullable
    T first;
    @Nullable
    T second;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MutablePair)) {
            return false;
        }
        MutablePair<?> pair = (MutablePair<?>) obj;
        // Elements match when they are the same reference or equal by equals, so two null elements
        // also match.
        if (pair.first == this.first || (pair.first != null && pair.first.equals(this.first))) {
            return pair.second == this.second || (pair.second != null && pair.second.equals(this.second));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the two element hashes, with null counted as 0; two equal elements, such as ("a",
        // "a"), give 0.
        T firstValue = first;
        int secondHash = 0;
        int hashCode = firstValue == null ? 0 : firstValue.hashCode();
        T secondValue = second;
        if (secondValue != null) {
            secondHash = secondValue.hashCode();
        }
        return hashCode ^ secondHash;
    }

    /**
     * Changing the elements changes the hash, so a pair must not be changed while it is a key in a
     * hash-based map or set.
     */
    public void set(T first, T second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }

}
