/*
 * Contract for a holder that can add, remove or delete disposables.
 */
package app.disposable;

import io.reactivex.rxjava3.disposables.Disposable;

public interface DisposableContainer {

	boolean add(Disposable d);

	boolean remove(Disposable d);

	boolean delete(Disposable d);
}
