package app.util4

import java.text.DecimalFormat

/** Number texts of the lists: prices and counts with thousands separators. */
object NumberFormatter {

    private fun format(number: Number): String = DecimalFormat("#,###.##").format(number)

    @JvmStatic
    fun getCommaString(value: Int): String = format(value)

    @JvmStatic
    fun getCommaString(value: Long): String = format(value)

    /** A text that is no number comes back as it is, e.g. "12000" -> "12,000", "free" -> "free". */
    @JvmStatic
    fun getCommaString(value: String): String =
        value.trim().let { it.toLongOrNull() ?: it.toDoubleOrNull() }?.let { format(it) } ?: value
}
