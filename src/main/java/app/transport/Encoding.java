/*
 * Immutable named encoding, created through of, whose equality and hash depend only on the name.
 */
package app.transport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Encoding {

    private final String name;

    private Encoding(@NonNull String name) {
        // Checked at runtime because @NonNull is not enforced; a null name fails here instead of
        // later in equals or hashCode.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    public static Encoding of(@NonNull String name) {
        return new Encoding(name);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return name.equals(((Encoding) obj).name);
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Mixes the name's hash with a constant; equal names still give equal hashes.
        return name.hashCode() ^ 1000003;
    }

    @NonNull
    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
