package rxutil

import Y7.c
import Y7.f

/**
 * Registers this with compositeDisposable and returns the same instance for chaining.
 */
fun f.addTo(compositeDisposable: c): f {
	compositeDisposable.add(this)
	return this
}
