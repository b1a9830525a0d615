/*
 * Process-wide least-recently-used cache keyed by string, holding up to 20 entries until resized.
 */
package app.animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class CompositionCache {

    private static final CompositionCache instance = new CompositionCache();

    private final LruCache<String, com.airbnb.lottie.h_2> cache = new LruCache<>(20);

    @VisibleForTesting
    CompositionCache() {
    }

    public static CompositionCache getInstance() {
        return instance;
    }

    public void clear() {
        cache.evictAll();
    }

    @Nullable
    public com.airbnb.lottie.h_2 get(@Nullable String str) {
        if (str == null) {
            return null;
        }
        return cache.get(str);
    }

    /**
     * A null key is ignored; LruCache rejects a null composition with a NullPointerException.
     */
    public void put(@Nullable String str, com.airbnb.lottie.h_2 composition) {
        if (str == null) {
            return;
        }
        cache.put(str, composition);
    }

    /**
     * Shrinking evicts the least recently used entries until the count fits the new limit.
     */
    public void resize(int size) {
        cache.resize(size);
    }
}
