/*
 * Adds appendln extensions that append the line separator, and a clear that empties a
 * StringBuilder in place.
 */
package kotlin.text

public inline fun StringBuilder.appendln(): StringBuilder = append(SystemProperties.LINE_SEPARATOR)

public inline fun Appendable.appendln(): Appendable = append(SystemProperties.LINE_SEPARATOR)

public fun StringBuilder.clear(): StringBuilder {
    setLength(0)
    return this
}
