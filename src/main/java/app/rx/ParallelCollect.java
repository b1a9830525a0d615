/*
 * Reduces each rail of the source into its own container and emits that container once the rail
 * completes. subscribe creates one CollectSubscriber per downstream subscriber, each with a fresh
 * container from initialSupplier, and only then subscribes the source with all of them together.
 * Each CollectSubscriber passes every item to the collector along with its container and keeps its
 * own done flag so that terminal signals act only once. parallelism is taken from the source.
 */
package app.rx;

import java.util.concurrent.Callable;

public final class ParallelCollect<T, C> extends S7.b<C> {

    final S7.b<? extends T> source;

    final Callable<? extends C> initialSupplier;

    final B7.b<? super C, ? super T> collector;

    public ParallelCollect(S7.b<? extends T> source, Callable<? extends C> initialSupplier, B7.b<? super C, ? super T> collector) {
        this.source = source;
        this.initialSupplier = initialSupplier;
        this.collector = collector;
    }

    @Override
    public int parallelism() {
        return source.parallelism();
    }

    @Override
    public void subscribe(bb.c<? super C>[] subscribers) {
        if (!a(subscribers)) {
            return;
        }

        int n = subscribers.length;
        bb.c<T>[] parents = new bb.c[n];

        for (int i = 0; i < n; i++) {
            C initialValue;

            try {
                // A null container counts as a failure, in the same way as an exception thrown by
                // the supplier.
                initialValue = D7.b.requireNonNull(initialSupplier.call(), "The initialSupplier returned a null value");
            } catch (Throwable ex) {
                z7.a_2.throwIfFatal(ex);
                // One failing supplier call sends the error to every subscriber, including rails
                // already prepared, and the source is never subscribed.
                for (bb.c<? super C> subscriber : subscribers) {
                    P7.d_2.error(ex, subscriber);
                }
                return;
            }

            parents[i] = new CollectSubscriber<>(subscribers[i], initialValue, collector);
        }

        source.subscribe(parents);
    }

    static final class CollectSubscriber<T, C> extends O7.g_2<T, C> {

        private static final long serialVersionUID = -4767392946044436228L;

        final B7.b<? super C, ? super T> reducer;

        /**
         * The shared container; the reducer must change it in place, because the reference is
         * never replaced until it is cleared on a terminal signal.
         */
        C value;

        boolean done;

        CollectSubscriber(bb.c<? super C> actual, C initialValue, B7.b<? super C, ? super T> reducer) {
            super(actual);
            this.value = initialValue;
            this.reducer = reducer;
        }

        @Override
        public void cancel() {
            super.cancel();
            c.cancel();
        }

        @Override
        public void onNext(T t) {
            // Items that arrive after an error or completion are dropped.
            if (done) {
                return;
            }

            try {
                reducer.accept(value, t);
            } catch (Throwable ex) {
                z7.a_2.throwIfFatal(ex);
                // A reducer failure cancels upstream before signalling the error, and onError then
                // sets done so that later items are ignored.
                cancel();
                onError(ex);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // A second terminal error is passed to T7.a_2.onError instead of downstream.
                T7.a_2.onError(t);
                return;
            }
            done = true;
            value = null;
            a.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            C v = value;
            // Clearing the field before complete(v) stops this subscriber from holding the
            // container after it is handed on.
            value = null;
            complete(v);
        }

        @Override
        public void onSubscribe(bb.d_2 s) {
            if (P7.g_2.validate(this.c, s)) {
                this.c = s;
                a.onSubscribe(this);
                // Requests everything from upstream, because each rail emits only the single
                // collected container.
                s.request(Long.MAX_VALUE);
            }
        }
    }
}
