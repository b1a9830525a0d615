/*
 * Disposable that closes the wrapped AutoCloseable on the first dispose call only. Exceptions
 * thrown by close pass through ExceptionHelper.wrapOrThrow, so a checked exception from close
 * surfaces to the dispose caller as an unchecked one.
 */
package disposable;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

final class AutoCloseableDisposable extends ReferenceDisposable<AutoCloseable> {
   private static final long serialVersionUID = -6646144244598696847L;

   AutoCloseableDisposable(AutoCloseable closeable) {
      super(closeable);
   }

   @Override
   protected final void disposeValue(AutoCloseable closeable) {
      try {
         closeable.close();
      } catch (Throwable e) {
         throw ExceptionHelper.wrapOrThrow(e);
      }
   }

   @Override
   public String toString() {
      // After disposal the held value prints as null.
      StringBuilder builder = new StringBuilder("AutoCloseableDisposable(disposed=");
      builder.append(this.isDisposed());
      builder.append(", ");
      builder.append(this.get());
      builder.append(")");
      return builder.toString();
   }
}
