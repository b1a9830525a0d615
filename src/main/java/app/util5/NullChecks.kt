package app.util5

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
fun CharSequence?.isNotNullEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullEmpty != null) }
    return !isNullOrEmpty()
}

@OptIn(ExperimentalContracts::class)
fun Collection<*>?.isNotNullEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullEmpty != null) }
    return !isNullOrEmpty()
}

@OptIn(ExperimentalContracts::class)
fun Map<*, *>?.isNotNullEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullEmpty != null) }
    return !isNullOrEmpty()
}

/** Runs [block] with the value when it is not null and returns its result, else null. */
inline fun <T, R> T?.ifNotNull(block: (T) -> R): R? = this?.let(block)

/** Runs [block] when the value is null; returns the value either way. */
inline fun <T> T?.ifNull(block: () -> Unit): T? {
    if (this == null) block()
    return this
}

@JvmName("ifValueNotNull")
inline fun <T, R> ifNotNull(value: T?, block: (T) -> R): R? = value?.let(block)

@JvmName("ifValueNull")
inline fun <T> ifNull(value: T?, block: () -> Unit): T? {
    if (value == null) block()
    return value
}

/** Runs [block] when true; returns the condition so that elze can follow. */
inline infix fun Boolean.then(block: () -> Unit): Boolean {
    if (this) block()
    return this
}

/** Runs [block] when false; returns the condition. */
inline infix fun Boolean.elze(block: () -> Unit): Boolean {
    if (!this) block()
    return this
}

@JvmName("thenIf")
inline fun then(condition: Boolean, block: () -> Unit): Boolean = condition.then(block)
