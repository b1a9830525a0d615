package app.disposable;

import y7.Disposable;

/**
 * A holder of Disposable instances. Each operation returns a boolean result.
 */
public interface DisposableContainer {

	boolean add(Disposable d);

	boolean remove(Disposable d);

	boolean delete(Disposable d);
}
