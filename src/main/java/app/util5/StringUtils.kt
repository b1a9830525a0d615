package app.util5

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Null and empty checks and small helpers shared by the screens (the extension forms are in
 * NullChecks.kt).
 */
@OptIn(ExperimentalContracts::class)
object StringUtils {

    @JvmStatic
    fun isNotNullEmpty(value: CharSequence?): Boolean {
        contract { returns(true) implies (value != null) }
        return !value.isNullOrEmpty()
    }

    @JvmStatic
    fun isNotNullEmpty(value: Collection<*>?): Boolean {
        contract { returns(true) implies (value != null) }
        return !value.isNullOrEmpty()
    }

    inline fun <T, R> ifNotNull(value: T?, block: (T) -> R): R? = value?.let(block)

    inline fun <T> ifNull(value: T?, block: () -> Unit): T? {
        if (value == null) block()
        return value
    }

    /** Runs [block] when [condition] is false. */
    fun elze(condition: Boolean, block: () -> Unit) {
        if (!condition) block()
    }

    /** value as a whole percentage of max, e.g. 3 of 4 gives 75. */
    fun percentOf(value: Number, max: Number): Int = (value.toDouble() * 100 / max.toDouble()).toInt()

    /** Parses "#RRGGBB" or "#AARRGGBB"; null when the text is no colour. */
    fun getAsColor(color: String): Int? = try {
        Color.parseColor(color)
    } catch (e: RuntimeException) { // an empty text throws StringIndexOutOfBoundsException
        null
    }

    /**
     * Horizontal list spacing: the first item starts with largeMargin, the last ends with
     * largeMargin, and items are smallMargin apart.
     */
    fun setRecyclerViewHorizontalItemMargin(view: View, largeMargin: Int, smallMargin: Int, position: Int, itemCount: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = if (position == 0) largeMargin else 0
        params.marginEnd = if (position == itemCount - 1) largeMargin else smallMargin
        view.layoutParams = params
    }
}
