/*
 * Drops the first c items of the source and passes the rest, with errors and completion, to the
 * subscriber. Requests pass straight through. The inner subscriber adds c extra items to upstream
 * demand so that the dropped items don't use up the subscriber's own requests.
 */
package i8;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class B1_2<T> extends b<T, T> {
    final long c;

    public B1_2(X7.n<T> source, long skipCount) {
        super(source);
        this.c = skipCount;
    }

    @Override
    protected final void subscribeActual(Subscriber<? super T> subscriber) {
        a_2<T> skipSubscriber = new a_2<T>(subscriber, c);
        b_3.subscribe(skipSubscriber);
    }

    static final class a_2<T> implements X7.s_2<T>, Subscription {
        final Subscriber<? super T> a;
        Subscription c;
        long b;

        a_2(Subscriber<? super T> actual, long remaining) {
            this.a = actual;
            this.b = remaining;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (r8.g_2.validate(c, s)) {
                // Read before a.onSubscribe, which may request and receive items at once and count
                // b down. For example, with c of 3, a downstream request of 5 makes upstream
                // demand 8 in all: three dropped, five delivered.
                long initialRequest = b;
                this.c = s;
                a.onSubscribe(this);
                s.request(initialRequest);
            }
        }

        @Override
        public void onNext(T t) {
            long remaining = this.b;
            // b counts the items still to drop and stays at zero once they are gone.
            if (remaining != 0) {
                this.b = remaining - 1;
            } else {
                a.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            a.onError(t);
        }

        @Override
        public void onComplete() {
            a.onComplete();
        }

        @Override
        public void request(long n) {
            c.request(n);
        }

        @Override
        public void cancel() {
            c.cancel();
        }

    }
}
