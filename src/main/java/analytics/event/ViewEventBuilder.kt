/*
 * Collects screen-view names and indexed dimensions into one ViewHit and returns the builder for
 * chaining. Null names become empty strings, and null dimensions are skipped. Sending either
 * passes a GaCache wrapping the builder to a callback or hands the hit to
 * AnalyticsTracker.sendView.
 */
package analytics.event

import android.content.Context
import app.analytics3.AnalyticsTracker
import app.analytics3.Hit2.ViewHit
import app.text.IndexedText
import app.tracking.GaAnalysBuilder
import app.tracking.GaCache

class ViewEventBuilder : GaAnalysBuilder {
    private val event: ViewHit = ViewHit()

    constructor() : super()

    constructor(name: String?) : super() {
        event.addName(name ?: "")
    }

    fun add(name: String?): ViewEventBuilder {
        event.addName(name ?: "")
        return this
    }

    fun add(name: List<String?>?): ViewEventBuilder {
        name?.forEach {
            event.addName(it ?: "")
        }
        return this
    }

    fun addDimension(value: IndexedText?): ViewEventBuilder {
        value?.let { event.addDimension(it.index, it.value) }
        return this
    }

    fun addDimension(value: List<IndexedText?>?): ViewEventBuilder {
        value?.forEach {
            it?.let { event.addDimension(it.index, it.value) }
        }
        return this
    }

    /**
     * With isExtend set, the callback decides what happens and no view is sent here; a null func
     * does nothing.
     */
    override fun send(context: Context?, isExtend: Boolean, func: ((GaCache) -> Unit)?) {
        if (isExtend) {
            func?.invoke(GaCache(this))
        } else {
            AnalyticsTracker.sendView(context, event)
        }
    }

    @JvmOverloads
    fun send(context: Context? = null) {
        AnalyticsTracker.sendView(context, event)
    }
}
