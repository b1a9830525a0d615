/*
 * Wraps a Cancellable as a Disposable; dispose clears the reference, and a null reference means
 * the wrapper is disposed.
 */
package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;

public final class CancellingDisposable
extends AtomicReference<io.reactivex.rxjava3.functions.Cancellable>
implements Disposable {

	private static final long serialVersionUID = 5718521705281392066L;

	public CancellingDisposable(io.reactivex.rxjava3.functions.Cancellable s) {
		super(s);
	}

	@Override
	public void dispose() {
		if (get() != null) {
			// getAndSet ensures only one of several concurrent dispose calls runs cancel;
			// non-fatal errors thrown by cancel go to RxJavaPlugins.onError.
			io.reactivex.rxjava3.functions.Cancellable s = getAndSet(null);
			if (s != null) {
				try {
					s.cancel();
				} catch (Throwable ex) {
					Exceptions.throwIfFatal(ex);
					RxJavaPlugins.onError(ex);
				}
			}
		}
	}

	@Override
	public boolean isDisposed() {
		return get() == null;
	}
}
