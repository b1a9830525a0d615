/*
 * Holds shared single-instance lambdas: identity, always-true, always-null and no-op functions of
 * one to three arguments. Only alwaysTrue and DO_NOTHING_3 are reachable outside the file.
 */
package app.util6

private val IDENTITY_FUNCTION: (Any?) -> Any? = { it }

private val TRUE_PREDICATE: (Any?) -> Boolean = { true }

private val NULL_FUNCTION: (Any?) -> Nothing? = { null }

private val NO_OP_UNIT_FUNCTION: (Any?) -> Unit = {}

private val NO_OP_BI_FUNCTION: (Any?, Any?) -> Unit = { _, _ -> }

val DO_NOTHING_3: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }

/**
 * 总为true
 * @return the (singleton) predicate which always returns true.
 */
fun <T> alwaysTrue(): (T) -> Boolean {
    // No cast is needed here: function parameters are contravariant, so a function taking Any? is
    // a subtype of one taking any T.
    return TRUE_PREDICATE
}
