/*
 * Compares Gson objects and lists with null-aware rules, and rounds floats to a set number of
 * decimals. An object is turned into key and serialized-value pairs, which are then compared by
 * equalsList.
 */
package app.util4

import com.google.gson.JsonObject
import java.util.Locale

/** The form its callers use: first.equalsGsonJasonObject(second). */
@JvmName("equalsGsonJasonObjectTo")
fun JsonObject?.equalsGsonJasonObject(second: JsonObject?): Boolean = equalsGsonJasonObject(this, second)

fun equalsGsonJasonObject(first: JsonObject?, second: JsonObject?): Boolean =
	if (first == null && second == null) true
	else if (first == null && second != null) false
	else if (first != null && second == null) false
	else {
		// The pairs keep keySet order and equalsList compares them by position, so the same
		// members in a different order compare unequal.
		val pairs = first!!
			.keySet()
			.map { s -> s to first[s].toString() }

		val comparePairs = second!!
			.keySet()
			.map { s -> s to second[s].toString() }

		equalsList(pairs, comparePairs) { old, new ->
			old.first == new.first && old.second == new.second
		}
	}

/** The form its callers use: first.equalsList(second) { a, b -> ... }. */
@JvmName("equalsListTo")
fun <TYPE> List<TYPE>?.equalsList(second: List<TYPE>?, equal: ((TYPE, TYPE) -> Boolean)? = null): Boolean =
	equalsList(this, second, equal)

fun <TYPE> equalsList(
	first: List<TYPE>?,
	second: List<TYPE>?,
	equal: ((TYPE, TYPE) -> Boolean)? = null
): Boolean =
	runCatching {
		if (first == null && second == null) true
		else if (first == null && second != null) false
		else if (first != null && second == null) false
		else if ((first?.size ?: 0) != (second?.size ?: 0)) false
		else {
			// Without a callback, elements are compared with ==, and two empty lists give true.
			first?.zip(second!!)?.all { equal?.invoke(it.first, it.second) ?: (it.first == it.second) }
		}
	}.getOrNull() ?: false

fun <TYPE> equalsList(
	first: List<TYPE>?,
	second: List<TYPE>?
): Boolean =
	equalsList(first, second) { a, b -> a == b }

/**
 * Locale.ROOT keeps the decimal point parseable. If formatting fails, for example with negative
 * decimals, the value is returned unchanged.
 */
fun Float.toFloatRound(decimals: Int): Float =
	runCatching { "%.${decimals}f".format(Locale.ROOT, this).toFloat() }.getOrNull() ?: this
