/*
 * Collects one analytics event by adding categories, actions, labels, dimensions and a value to a
 * single EventHit, and returns the builder from each call so calls can be chained. Null strings
 * are added as empty strings, and null dimensions are skipped. Sending either hands the builder,
 * wrapped in GaCache, to a callback or passes the hit to AnalyticsTracker.sendEvent.
 */
package analytics.event

import android.content.Context
import app.analytics3.AnalyticsTracker
import app.analytics3.Hit2.EventHit
import app.text.IndexedText
import app.tracking.GaAnalysBuilder
import app.tracking.GaCache

class ActionEventBuilder : GaAnalysBuilder {

    /**
     * Each add call appends to this one hit, so sending twice sends everything added so far.
     */
    private val event: EventHit = EventHit()

    constructor() : super()

    constructor(category: String?) : super() {
        event.addCategory(category ?: "")
    }

    constructor(category: List<String?>?) : super() {
        category?.forEach { event.addCategory(it ?: "") }
    }

    fun addAction(value: String?): ActionEventBuilder {
        event.addAction(value ?: "")
        return this
    }

    fun addAction(value: List<String?>?): ActionEventBuilder {
        value?.forEach {
            event.addAction(it ?: "")
        }
        return this
    }

    fun addCategory(value: String?): ActionEventBuilder {
        event.addCategory(value ?: "")
        return this
    }

    fun addCategory(value: List<String?>?): ActionEventBuilder {
        value?.forEach {
            event.addCategory(it ?: "")
        }
        return this
    }

    fun addDimension(value: IndexedText?): ActionEventBuilder {
        // Null dimensions are dropped rather than added with an empty value, unlike the null
        // strings in the other add methods.
        value?.let { event.addDimension(it.index, it.value) }
        return this
    }

    fun addDimension(value: List<IndexedText?>?): ActionEventBuilder {
        value?.forEach {
            it?.let { event.addDimension(it.index, it.value) }
        }
        return this
    }

    fun addLabel(value: String?): ActionEventBuilder {
        event.addLabel(value ?: "")
        return this
    }

    fun addLabel(value: List<String?>?): ActionEventBuilder {
        value?.forEach {
            event.addLabel(it ?: "")
        }

        return this
    }

    fun setValue(value: Long = 0): ActionEventBuilder {
        event.setValue(value)
        return this
    }

    /**
     * When isExtend is true nothing is sent here: the caller's callback gets a GaCache wrapping
     * this builder, and if func is null the call does nothing.
     */
    override fun send(context: Context?, isExtend: Boolean, func: ((GaCache) -> Unit)?) {
        if (isExtend) {
            func?.invoke(GaCache(this))
        } else {
            AnalyticsTracker.sendEvent(context, event)
        }
    }

    @JvmOverloads
    fun send(context: Context? = null) {
        AnalyticsTracker.sendEvent(context, event)
    }
}
