/*
 * Disposable that cancels the wrapped Subscription the first time it is disposed; later calls find
 * the reference cleared.
 */
package disposable;

import org.reactivestreams.Subscription;

final class CancellableDisposable extends ReferenceDisposable<Subscription> {
   private static final long serialVersionUID = -707001650852963139L;

   CancellableDisposable(Subscription subscription) {
      super(subscription);
   }

   @Override
   protected final void disposeValue(Subscription subscription) {
      subscription.cancel();
   }
}
