/*
 * A MutableLiveData that starts at null and wraps every observer, so a delivered value is cleared
 * either right away or after a delay. Sets and posts made while no observer is active are ignored.
 */
package common.utils

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

// Values are only delivered while observed and are cleared once consumed
public class StaticLiveData<T> : MutableLiveData<T>(null) {

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, ResetValueObserver(observer, this))
    }

    public fun observe(owner: LifecycleOwner, delayMillis: Long, observer: Observer<in T>) {
        super.observe(owner, DelayedResetObserver(observer, delayMillis, this))
    }

    override fun setValue(value: T?) {
        if (!hasActiveObservers()) {
            return
        }

        super.setValue(value)
    }

    override fun postValue(value: T?) {
        if (!hasActiveObservers()) {
            return
        }

        super.postValue(value)
    }

    public fun reset() {
        // Calling the super methods bypasses the active-observer check. The value is set
        // synchronously on the main thread and posted from any other thread, because setValue must
        // run on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(null)
        } else {
            super.postValue(null)
        }
    }
}
