/*
 * Passes each item and error from the source straight to the subscriber. When the source
 * completes, it subscribes to the second source c_4 instead of completing. The subscriber sees
 * completion only when that second source completes. Request and cancel go to the source's
 * subscription, and cancel also disposes the second source's handle, kept in the inner
 * subscriber's own atomic reference.
 */
package i8;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class A_2<T> extends b<T, T> {
    final X7.i_2 c_4;

    public A_2(X7.n<T> source, X7.i_2 fallback) {
        super(source);
        this.c_4 = fallback;
    }

    @Override
    protected final void subscribeActual(Subscriber<? super T> subscriber) {
        a_2<T> calCompSubscriber = new a_2<T>(subscriber, this.c_4);
        b_3.subscribe(calCompSubscriber);
    }

    static final class a_2<T> extends AtomicReference<Y7.f> implements X7.s_2<T>, X7.f, Subscription {

        private static final long serialVersionUID = -7346385463600070225L;
        final Subscriber<? super T> a;
        X7.i_2 c_4;
        Subscription b;

        /**
         * False until the source completes; the next onComplete then comes from the second source
         * and ends the stream.
         */
        boolean d;

        a_2(Subscriber<? super T> actual, X7.i_2 fallback) {
            this.a = actual;
            this.c_4 = fallback;
        }

        @Override
        public void onSubscribe(Y7.f d) {
            c8.c.setOnce(this, d);
        }

        @Override
        public void onNext(T t) {
            a.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            a.onError(t);
        }

        @Override
        public void onComplete() {
            if (d) {
                a.onComplete();
            } else {
                // Upstream is done; switch over to the completable source.
                d = true;
                // Later request and cancel calls go to this placeholder instead of the finished
                // subscription; c_4 is cleared before subscribing so the inner subscriber no
                // longer holds the second source.
                b = r8.g_2.CANCELLED;
                X7.i_2 other = c_4;
                c_4 = null;
                other.subscribe(this);
            }
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (r8.g_2.validate(this.b, s)) {
                this.b = s;
                a.onSubscribe(this);
            }
        }

        @Override
        public void request(long n) {
            b.request(n);
        }

        @Override
        public void cancel() {
            b.cancel();
            c8.c.dispose(this);
        }
    }
}
