/*
 * Forwards each non-null value to the wrapped observer and then sets the source back to null, so
 * each value is delivered once.
 */
package common.utils

import androidx.lifecycle.Observer

internal class ResetValueObserver<T>(private val observer: Observer<in T>, private val liveData: StaticLiveData<T>) : Observer<T> {

    override fun onChanged(value: T) {
        if (value != null) {
            observer.onChanged(value)
            liveData.value = null
        }
    }
}
