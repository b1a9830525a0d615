package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

import T7.RxJavaPlugins;
import y7.Disposable;
import z7.Exceptions;

public final class CancellingDisposable
extends AtomicReference<B7.f>
implements Disposable {

	private static final long serialVersionUID = 5718521705281392066L;

	public CancellingDisposable(B7.f s) {
		super(s);
	}

	@Override
	public void dispose() {
		if (get() != null) {
			// getAndSet to null makes cancel run at most once. Null is also the disposed state.
			B7.f s = getAndSet(null);
			if (s != null) {
				try {
					s.cancel();
				} catch (Exception ex) {
					// Fatal errors are rethrown. Others go to the global error handler.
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
