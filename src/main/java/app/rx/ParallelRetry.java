/*
 * Runs consumer on every item of every rail before passing the item on. When consumer throws,
 * errorHandler decides from the attempt count and the error whether to retry the same item, skip
 * it, stop the rail or fail it. subscribe wraps downstream subscribers that are E7.a_2 in
 * ConditionalRetrySubscriber and all others in RetrySubscriber, then subscribes the source. The
 * two classes run the same retry loop and differ only in how they deliver items and ask for
 * replacements.
 */
package app.rx;

import io.reactivex.exceptions.CompositeException;

public final class ParallelRetry<T> extends S7.b<T> {

    final S7.b<T> source;

    final B7.g_2<? super T> consumer;

    final B7.c<? super Long, ? super Throwable, S7.a_2> errorHandler;

    public ParallelRetry(S7.b<T> source, B7.g_2<? super T> consumer, B7.c<? super Long, ? super Throwable, S7.a_2> errorHandler) {
        this.source = source;
        this.consumer = consumer;
        this.errorHandler = errorHandler;
    }

    @Override
    public int parallelism() {
        return source.parallelism();
    }

    @Override
    public void subscribe(bb.c<? super T>[] subscribers) {
        if (!a(subscribers)) {
            return;
        }

        int n = subscribers.length;
        bb.c<T>[] parents = new bb.c[n];

        for (int i = 0; i < n; i++) {
            bb.c<? super T> subscriber = subscribers[i];
            if (subscriber instanceof E7.a_2) {
                parents[i] = new ConditionalRetrySubscriber<>((E7.a_2<? super T>) subscriber, consumer, errorHandler);
            } else {
                parents[i] = new RetrySubscriber<>(subscriber, consumer, errorHandler);
            }
        }

        source.subscribe(parents);
    }

    static final class RetrySubscriber<T> implements E7.a_2<T>, bb.d_2 {

        final bb.c<? super T> downstream;

        final B7.g_2<? super T> consumer;

        final B7.c<? super Long, ? super Throwable, S7.a_2> errorHandler;

        /**
         * Set once in onSubscribe; request and cancel from downstream forward to it.
         */
        bb.d_2 upstream;

        boolean done;

        RetrySubscriber(bb.c<? super T> downstream, B7.g_2<? super T> consumer, B7.c<? super Long, ? super Throwable, S7.a_2> errorHandler) {
            this.downstream = downstream;
            this.consumer = consumer;
            this.errorHandler = errorHandler;
        }

        @Override
        public void onSubscribe(bb.d_2 s) {
            if (P7.g_2.validate(this.upstream, s)) {
                this.upstream = s;
                // Downstream receives this object as its subscription, so its requests and cancels
                // pass through.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // An item that was not delivered is replaced by requesting one more, so downstream
            // demand is not lost to a skip.
            if (!tryOnNext(t)) {
                upstream.request(1);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }

            // Counts the failed attempts for this item only. If consumer fails twice and then
            // succeeds, errorHandler sees 1 and then 2, and the item is then emitted.
            long r = 0;
            for (; ; ) {

                try {
                    consumer.accept(t);
                } catch (Throwable ex) {
                    z7.a_2.throwIfFatal(ex);

                    S7.a_2 decision;

                    try {
                        r++;
                        // A null decision, or an exception from errorHandler, fails the rail with
                        // a CompositeException that holds both the consumer's error and the
                        // handler's error.
                        decision = D7.b.requireNonNull(errorHandler.apply(r, ex), "The errorHandler returned a null item");
                    } catch (Throwable exc) {
                        z7.a_2.throwIfFatal(exc);
                        cancel();
                        onError(new CompositeException(ex, exc));
                        return false;
                    }

                    // STOP cancels upstream and completes normally, SKIP drops the item, and RETRY
                    // loops to call consumer again on the same item. Any other decision cancels
                    // upstream and sends the consumer's error.
                    switch (decision) {
                        case STOP:
                            cancel();
                            onComplete();
                            return false;
                        case SKIP:
                            return false;
                        case RETRY:
                            break;
                        default:
                            cancel();
                            onError(ex);
                            return false;
                    }

                    continue;
                }

                // Reached only after consumer succeeded.
                downstream.onNext(t);
                return true;
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // Errors after the first terminal signal go to T7.a_2.onError, not downstream.
                T7.a_2.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }

    static final class ConditionalRetrySubscriber<T> implements E7.a_2<T>, bb.d_2 {

        final E7.a_2<? super T> downstream;

        final B7.g_2<? super T> consumer;

        final B7.c<? super Long, ? super Throwable, S7.a_2> errorHandler;

        bb.d_2 upstream;

        boolean done;

        ConditionalRetrySubscriber(E7.a_2<? super T> downstream, B7.g_2<? super T> consumer, B7.c<? super Long, ? super Throwable, S7.a_2> errorHandler) {
            this.downstream = downstream;
            this.consumer = consumer;
            this.errorHandler = errorHandler;
        }

        @Override
        public void onSubscribe(bb.d_2 s) {
            if (P7.g_2.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // Unlike RetrySubscriber, it asks for no replacement once STOP or an error has ended
            // the rail.
            if (!tryOnNext(t) && !done) {
                upstream.request(1);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }

            long r = 0;
            for (; ; ) {

                try {
                    consumer.accept(t);
                } catch (Throwable ex) {
                    z7.a_2.throwIfFatal(ex);

                    S7.a_2 decision;

                    try {
                        r++;
                        decision = D7.b.requireNonNull(errorHandler.apply(r, ex), "The errorHandler returned a null item");
                    } catch (Throwable exc) {
                        z7.a_2.throwIfFatal(exc);
                        cancel();
                        onError(new CompositeException(ex, exc));
                        return false;
                    }

                    switch (decision) {
                        case STOP:
                            cancel();
                            onComplete();
                            return false;
                        case SKIP:
                            return false;
                        case RETRY:
                            break;
                        default:
                            cancel();
                            onError(ex);
                            return false;
                    }

                    continue;
                }

                // Returns downstream's own answer, so an item that downstream rejects also
                // triggers a replacement request in onNext.
                return downstream.tryOnNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // As in RetrySubscriber, only the first terminal signal reaches downstream.
                T7.a_2.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }
}
