/*
 * Disposable that runs the wrapped Runnable on the first dispose call only. Unlike the Action
 * variant, any exception from run reaches the dispose caller without wrapping.
 */
package disposable;

final class RunnableDisposable extends ReferenceDisposable<Runnable> {
   private static final long serialVersionUID = -8219729196779211169L;

   RunnableDisposable(Runnable runnable) {
      super(runnable);
   }

   @Override
   protected final void disposeValue(Runnable runnable) {
      runnable.run();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("RunnableDisposable(disposed=");
      builder.append(this.isDisposed());
      builder.append(", ");
      builder.append(this.get());
      builder.append(")");
      return builder.toString();
   }
}
