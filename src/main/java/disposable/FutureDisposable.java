/*
 * Disposable over a Future. Dispose atomically clears the reference and cancels the future once,
 * passing the interrupt flag given at construction.
 */
package disposable;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

final class FutureDisposable extends AtomicReference<Future<?>> implements Disposable {
   private static final long serialVersionUID = 6545242830671168775L;
   private final boolean cancelIfRunning;

   FutureDisposable(Future<?> future, boolean cancelIfRunning) {
      super(future);
      this.cancelIfRunning = cancelIfRunning;
   }

   @Override
   public void dispose() {
      Future future = (Future)this.getAndSet((Future<?>)null);
      if (future != null) {
         future.cancel(this.cancelIfRunning);
      }

   }

   /**
    * Reports disposed when the reference has been cleared, and also when the future has finished
    * on its own without dispose being called.
    */
   @Override
   public boolean isDisposed() {
      Future future = (Future)this.get();
      boolean disposed;
      if (future == null) {
         disposed = true;
      } else {
         disposed = future.isDone();
      }

      return disposed;
   }
}
