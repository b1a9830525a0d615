/*
 * Contract for releasing a resource and asking whether it is released.
 */
package disposable;

public interface Disposable {
   void dispose();

   boolean isDisposed();
}
