package app.tracking

import android.content.Context

interface GaAnalysBuilder {

    /**
     * Context may be null. The required callback receives a GaCache.
     */
    fun send(
        context: Context?,
        sync: Boolean,
        callback: ((GaCache) -> Unit),
    )
}
