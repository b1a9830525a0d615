package app.util4

import java.text.DecimalFormat

/** Number texts of the lists: prices and counts with thousands separators, play times and data sizes. */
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

    /** A count for the review screens, from 10,000 on in units of ten thousand with one decimal (tenths):
     *  e.g. 950 -> "950", 9999 -> "9,999", 12345 -> "1.2만"; no count is "0". */
    @JvmStatic
    fun getTenthsReadableText(count: Long?): String {
        val value = count ?: 0L
        return if (value < 10000) format(value) else DecimalFormat("#.#").apply { roundingMode = java.math.RoundingMode.DOWN }.format(value / 10000.0) + "만"
    }

    /** A play time as "mm:ss", or "HH:mm:ss" from one hour on, e.g. 83000 -> "01:23". */
    @JvmStatic
    fun getMilliSecondToHHMMSS(ms: Long): String {
        val seconds = ms.coerceAtLeast(0) / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format("%02d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }

    /** A data size in its largest unit of 1024, e.g. 512 -> "512Byte", 1258291 -> "1.2MB". */
    @JvmStatic
    fun getByteToHumanReadableText(bytes: Long): String {
        if (bytes < 1024) return "${bytes}Byte"
        var size = bytes.toDouble()
        var unit = 0
        val units = arrayOf("KB", "MB", "GB", "TB")
        size /= 1024
        while (size >= 1024 && unit < units.size - 1) {
            size /= 1024
            unit++
        }
        return DecimalFormat("#.#").format(size) + units[unit]
    }
}
