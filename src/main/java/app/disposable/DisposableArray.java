/*
 * Holds a fixed number of Disposable slots that are disposed together; slot 0 doubles as the
 * disposed flag, so the capacity must be at least one.
 */
package app.disposable;

import java.util.concurrent.atomic.AtomicReferenceArray;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class DisposableArray extends AtomicReferenceArray<Disposable> implements Disposable {

	private static final long serialVersionUID = 2746389416410565408L;

	public DisposableArray(int capacity) {
		super(capacity);
	}

	@Override
	public void dispose() {
		// Each slot is swapped for DISPOSED before its old value is disposed, so every stored
		// resource is disposed at most once, even under concurrent calls.
		if (get(0) != DisposableHelper.DISPOSED) {
			int len = length();
			for (int i = 0; i < len; i++) {
				Disposable o = get(i);
				if (o != DisposableHelper.DISPOSED) {
					o = getAndSet(i, DisposableHelper.DISPOSED);
					if (o != DisposableHelper.DISPOSED && o != null) {
						o.dispose();
					}
				}
			}
		}
	}

	@Override
	public boolean isDisposed() {
		return get(0) == DisposableHelper.DISPOSED;
	}

	/**
	 * Swaps in the resource and returns the previous one without disposing it; once the array is
	 * disposed, the new resource is disposed instead and null is returned.
	 */
	public Disposable replaceResource(int index, Disposable resource) {
		for (;;) {
			Disposable o = get(index);
			if (o == DisposableHelper.DISPOSED) {
				resource.dispose();
				return null;
			}
			if (compareAndSet(index, o, resource)) {
				return o;
			}
		}
	}

	/**
	 * Works like replaceResource, but disposes the previous resource and returns whether the new
	 * one was stored.
	 */
	public boolean setResource(int index, Disposable resource) {
		for (;;) {
			Disposable o = get(index);
			if (o == DisposableHelper.DISPOSED) {
				resource.dispose();
				return false;
			}
			if (compareAndSet(index, o, resource)) {
				if (o != null) {
					o.dispose();
				}
				return true;
			}
		}
	}
}
