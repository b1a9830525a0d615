/*
 * Wraps one mutable map from string keys to non-null values of any type.
 */
package app.analytics.customlog

data class ExtendParam(
    var params: HashMap<String, Any> = hashMapOf()
)
