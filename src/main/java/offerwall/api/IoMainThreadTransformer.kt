package offerwall.api

import v7.B_2
import v7.H_2

internal object IoMainThreadTransformer : H_2<Any, Any> {
    /**
     * Subscription runs on the scheduler from io(), and emissions are delivered on the one from
     * mainThread().
     */
    override fun apply(upstream: B_2<Any>): B_2<Any> {
        return upstream
            .subscribeOn(C8.b.io())
            .observeOn(x7.a_2.mainThread())
    }
}

// Typed view of the shared transformer, so that compose keeps the stream's element type
@Suppress("UNCHECKED_CAST")
internal fun <T> transformerIoMainThread(): H_2<T, T> = IoMainThreadTransformer as H_2<T, T>
