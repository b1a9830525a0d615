/*
 * Forwards each non-null value to the wrapped observer, then clears the source StaticLiveData
 * after delayMillis on the main thread.
 */
package common.utils

import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DelayedResetObserver<T>(private val observer: Observer<in T>, private val delayMillis: Long, private val liveData: StaticLiveData<T>) : Observer<T> {

    override fun onChanged(value: T) {
        // Null values, including the one written by the reset itself, are not forwarded.
        if (value != null) {
            observer.onChanged(value)

            CoroutineScope(Dispatchers.Main).launch {
                delay(delayMillis)
                liveData.reset()
            }
        }
    }
}
