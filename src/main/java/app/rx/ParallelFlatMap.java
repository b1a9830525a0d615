/*
 * For each downstream subscriber, builds an upstream subscriber through w_2.subscribe, using the
 * mapper that turns each item into a bb.b, the prefetch and the errorMode. It then subscribes the
 * source with the whole array at once. parallelism is taken from the source.
 */
package app.rx;

import H7.w_2;

public final class ParallelFlatMap<T, R> extends S7.b<R> {

    final S7.b<T> source;

    final B7.o_2<? super T, ? extends bb.b<? extends R>> mapper;

    final int prefetch;

    final Q7.j_2 errorMode;

    public ParallelFlatMap(S7.b<T> source, B7.o_2<? super T, ? extends bb.b<? extends R>> mapper, int prefetch, Q7.j_2 errorMode) {
        this.source = source;
        // The mapper and the errorMode are null-checked when the object is built; prefetch is
        // stored without any check.
        this.mapper = D7.b.requireNonNull(mapper, "mapper");
        this.prefetch = prefetch;
        this.errorMode = D7.b.requireNonNull(errorMode, "errorMode");
    }

    @Override
    public int parallelism() {
        return source.parallelism();
    }

    @Override
    public void subscribe(bb.c<? super R>[] subscribers) {
        if (!a(subscribers)) {
            return;
        }

        int n = subscribers.length;
        bb.c<T>[] parents = new bb.c[n];

        for (int i = 0; i < n; i++) {
            parents[i] = w_2.subscribe(
                    subscribers[i],
                    mapper,
                    prefetch,
                    errorMode
            );
        }

        source.subscribe(parents);
    }
}
