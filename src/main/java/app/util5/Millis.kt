/*
 * Inline wrapper for a Long millisecond count; toMillis returns it unwrapped.
 */
package app.util5

inline class Millis(
    val millisecond: Long
) {
    fun toMillis(): Long = millisecond
}
