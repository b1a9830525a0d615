/*
 * Relays the source's items and errors, and on the source's completion subscribes to the second
 * source c_4 in its place. The value it emits goes through the inherited a(value), and a later
 * completion ends the stream. Each relayed item increments the inherited counter d.
 */
package i8;

import org.reactivestreams.Subscriber;

import java.util.concurrent.atomic.AtomicReference;

public final class B_2<T> extends b<T, T> {
    final X7.A_2<? extends T> c_4;

    public B_2(X7.n<T> source, X7.A_2<? extends T> other) {
        super(source);
        this.c_4 = other;
    }

    @Override
    protected final void subscribeActual(Subscriber<? super T> subscriber) {
        a_2<T> calCompSubscriber = new a_2<T>(subscriber, this.c_4);
        b_3.subscribe(calCompSubscriber);
    }

    static final class a_2<T> extends q8.r_2<T, T> implements X7.x_2<T> {

        private static final long serialVersionUID = -7346385463600070225L;
        final AtomicReference<Y7.f> e;
        X7.A_2<? extends T> f;
        /**
         * Set on the first completion, so the next onComplete ends the stream.
         */
        boolean g;

        a_2(Subscriber<? super T> actual, X7.A_2<? extends T> other) {
            super(actual);
            this.f = other;
            e = new AtomicReference<>();
        }

        @Override
        public void onSubscribe(Y7.f d) {
            c8.c.setOnce(e, d);
        }

        @Override
        public void onSuccess(T value) {
            a(value);
        }

        @Override
        public void onError(Throwable t) {
            a.onError(t);
        }

        @Override
        public void onNext(T t) {
            d++;
            a.onNext(t);
        }

        @Override
        public void onComplete() {
            if (g) {
                a.onComplete();
            } else {
                // Upstream is done; switch over to the single source.
                g = true;
                // The finished subscription is replaced by the placeholder, and f is cleared
                // before subscribing so it is not held once in use.
                b = r8.g_2.CANCELLED;
                X7.A_2<? extends T> other = this.f;
                f = null;
                other.subscribe(this);
            }
        }

        @Override
        public void cancel() {
            super.cancel();
            // The second source's handle, stored by onSubscribe, is disposed after the inherited
            // cancel.
            c8.c.dispose(e);
        }
    }
}
