/*
 * Appends each vararg element in order and returns the same builder, so calls can be chained.
 */
package kotlin.text

public inline fun StringBuilder.append(vararg value: Any?): StringBuilder {
    for (element in value) append(element)
    return this
}

public inline fun StringBuilder.append(vararg value: String): StringBuilder {
    for (element in value) append(element)
    return this
}
