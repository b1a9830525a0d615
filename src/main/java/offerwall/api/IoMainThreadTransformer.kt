package offerwall.api

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal object IoMainThreadTransformer : ObservableTransformer<Any, Any> {
    /**
     * Subscription runs on the scheduler from io(), and emissions are delivered on the one from
     * mainThread().
     */
    override fun apply(upstream: Observable<Any>): Observable<Any> {
        return upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

// Typed view of the shared transformer, so that compose keeps the stream's element type
@Suppress("UNCHECKED_CAST")
internal fun <T> transformerIoMainThread(): ObservableTransformer<T, T> = IoMainThreadTransformer as ObservableTransformer<T, T>
