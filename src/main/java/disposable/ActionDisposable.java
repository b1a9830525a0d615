/*
 * Disposable that runs the wrapped Action on the first dispose call only, through
 * ReferenceDisposable's atomic swap. Throwables from run are converted by
 * ExceptionHelper.wrapOrThrow, so checked exceptions reach the caller unchecked.
 */
package disposable;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.functions.Action;

final class ActionDisposable extends ReferenceDisposable<Action> {
   private static final long serialVersionUID = -8219729196779211169L;

   ActionDisposable(Action action) {
      super(action);
   }

   @Override
   protected final void disposeValue(Action action) {
      try {
         action.run();
      } catch (Throwable e) {
         throw ExceptionHelper.wrapOrThrow(e);
      }
   }

   @Override
   public String toString() {
      // Once disposed, the held action reads as null here.
      StringBuilder builder = new StringBuilder("ActionDisposable(disposed=");
      builder.append(this.isDisposed());
      builder.append(", ");
      builder.append(this.get());
      builder.append(")");
      return builder.toString();
   }
}
