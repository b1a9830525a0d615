package app.tracking

import android.content.Context

interface GaAnalysBuilder {

    /**
     * Context may be null. The callback, when given, receives a GaCache.
     */
    fun send(
        context: Context?,
        sync: Boolean,
        callback: ((GaCache) -> Unit)?,
    )
}
