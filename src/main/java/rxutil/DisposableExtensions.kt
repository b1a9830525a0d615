/*
 * Adds a disposable to a composite and returns it for call chaining.
 */
package rxutil

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
	compositeDisposable.add(this)
	return this
}
