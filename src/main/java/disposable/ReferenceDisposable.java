/*
 * Base class for disposables that hold one non-null value in an atomic reference, where null means
 * disposed. Dispose swaps the value out with getAndSet, so under concurrent calls only one caller
 * receives it and runs disposeValue.
 */
package disposable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
   private static final long serialVersionUID = 6537757548749041217L;

   ReferenceDisposable(T value) {
      // A null value is rejected because it would read as already disposed.
      super(Objects.requireNonNull(value, "value is null"));
   }

   @Override
   public final void dispose() {
      // This plain read skips the atomic swap when the disposable is already disposed.
      if (this.get() != null) {
         T value = this.getAndSet(null);
         if (value != null) {
            this.disposeValue(value);
         }
      }

   }

   protected abstract void disposeValue(T value);

   @Override
   public final boolean isDisposed() {
      boolean disposed;
      if (this.get() == null) {
         disposed = true;
      } else {
         disposed = false;
      }

      return disposed;
   }
}
