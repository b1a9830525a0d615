/*
 * Holds ImpressionTracker instances per Context, keyed first by the context's hashCode string and
 * then by a caller-chosen key; onCreate starts an empty map for a context and onDestroy drops it.
 */
package app.deal.tracking

import android.content.Context

/**
 * Activity、自定义View使用
 */
object ImpressionLogRegistry {
    private val managers = HashMap<String, HashMap<String, ImpressionTracker>>()
    fun add(
        context: Context,
        managerKey: String,
        impressionLogManager: ImpressionTracker
    ) {
        // Does nothing until onCreate has run for this context; a repeated key replaces the
        // earlier tracker.
        managers[context.hashCode().toString()]?.let {
            it[managerKey] = impressionLogManager
        }
    }

    operator fun get(context: Context, managerKey: String): ImpressionTracker? {
        managers[context.hashCode().toString()]?.get(managerKey)?.let {
            return it
        }
        return null
    }

    fun onCreate(context: Context) {
        managers[context.hashCode().toString()] = HashMap()
    }

    fun onDestroy(context: Context) {
        managers.remove(context.hashCode().toString())
    }
}
