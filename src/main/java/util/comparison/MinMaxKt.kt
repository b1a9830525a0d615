package util.comparison

import kotlin.math.max
import kotlin.math.min

public fun <T : Comparable<T>> maxOf(a: T, b: T): T {
    // On a tie a is returned, which matters when distinct objects compare as equal.
    return if (a >= b) a else b
}

/**
 * Returns the smaller of two values.
 */
public fun <T : Comparable<T>> minOf(a: T, b: T): T {
    // On a tie a is returned, the first argument.
    return if (a <= b) a else b
}

/**
 * Returns the largest of three values.
 *
 */
public fun <T : Comparable<T>> maxOf(a: T, b: T, c: T): T {
    // Ties resolve to the earliest argument, because each two-value call keeps its first.
    return maxOf(a, maxOf(b, c))
}

/**
 * Returns the smallest of three values.
 */
public fun <T : Comparable<T>> minOf(a: T, b: T, c: T): T {
    return minOf(a, minOf(b, c))
}

/**
 * Returns the largest of two or more values.
 */
public fun <T : Comparable<T>> maxOf(a: T, vararg other: T): T {
    // With no other values the result is a. Folding left keeps the earliest of equal values.
    var max = a
    for (e in other) max = maxOf(max, e)
    return max
}

/**
 * Returns the smallest of two or more values.
 */
public fun <T : Comparable<T>> minOf(a: T, vararg other: T): T {
    var min = a
    for (e in other) min = minOf(min, e)
    return min
}

/**
 * Returns the largest of two or more values.
 */
public fun maxOf(a: Byte, vararg other: Byte): Byte {
    var max = a
    // Widening to Int and back is lossless, since the result is one of the Byte inputs. For
    // example, max(-3, 5) is 5, and 5.toByte() is 5.
    for (e in other) max = max(max.toInt(), e.toInt()).toByte()
    return max
}
/**
 * Returns the smallest of two or more values.
 */
public fun minOf(a: Byte, vararg other: Byte): Byte {
    var min = a
    for (e in other) min = min(min.toInt(), e.toInt()).toByte()
    return min
}
/**
 * Returns the largest of two or more values.
 */
public fun maxOf(a: Short, vararg other: Short): Short {
    var max = a
    // The narrowing is lossless because the value came from a Short input.
    for (e in other) max = max(max.toInt(), e.toInt()).toShort()
    return max
}
/**
 * Returns the smallest of two or more values.
 */
public fun minOf(a: Short, vararg other: Short): Short {
    var min = a
    for (e in other) min = min(min.toInt(), e.toInt()).toShort()
    return min
}
/**
 * Returns the largest of two or more values.
 */
public fun maxOf(a: Int, vararg other: Int): Int {
    var max = a
    for (e in other) max = max(max, e)
    return max
}
/**
 * Returns the smallest of two or more values.
 */
public fun minOf(a: Int, vararg other: Int): Int {
    var min = a
    for (e in other) min = min(min, e)
    return min
}
/**
 * Returns the largest of two or more values.
 */
public fun maxOf(a: Long, vararg other: Long): Long {
    var max = a
    for (e in other) max = max(max, e)
    return max
}
/**
 * Returns the smallest of two or more values.
 */
public fun minOf(a: Long, vararg other: Long): Long {
    var min = a
    for (e in other) min = min(min, e)
    return min
}
/**
 * Returns the largest of two or more values.
 */
public fun maxOf(a: Float, vararg other: Float): Float {
    var max = a
    // kotlin.math.max returns NaN if either value is NaN, so a single NaN makes the whole result
    // NaN. It also ranks 0.0f above -0.0f.
    for (e in other) max = max(max, e)
    return max
}
/**
 * Returns the smallest of two or more values.
 */
public fun minOf(a: Float, vararg other: Float): Float {
    var min = a
    // A single NaN makes the result NaN, and -0.0f ranks below 0.0f.
    for (e in other) min = min(min, e)
    return min
}
/**
 * Returns the largest of two or more values.
 */
public fun maxOf(a: Double, vararg other: Double): Double {
    var max = a
    // One NaN anywhere yields NaN, and 0.0 ranks above -0.0.
    for (e in other) max = max(max, e)
    return max
}
/**
 * Returns the smallest of two or more values.
 */
public fun minOf(a: Double, vararg other: Double): Double {
    var min = a
    // One NaN anywhere yields NaN, and -0.0 ranks below 0.0.
    for (e in other) min = min(min, e)
    return min
}
