/*
 * Contract for tracking Disposable instances: adding, deleting and removing them.
 */
package disposable;

public interface DisposableContainer {
   boolean add(Disposable disposable);

   boolean delete(Disposable disposable);

   boolean remove(Disposable disposable);
}
