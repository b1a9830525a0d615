/*
 * Wraps one value of any type as a cached item.
 */
package app.tracking

data class AlqCache(
    val any: Any,
)
