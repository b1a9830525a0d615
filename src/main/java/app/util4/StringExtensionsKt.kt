/*
 * Provides regex and parse-based String checks, plus getCommaStr overloads that format a nullable
 * Int, Long or String through NumberFormatter; a null value gives "", and the receiver forms
 * forward to these overloads.
 */
package app.util4

import app.util4.NumberFormatter.getCommaString

/**
 * Only values in Int range pass, so "3000000000" returns false.
 */
fun String.isIntegerNumber() = this.toIntOrNull() != null

fun String.isAlphanumeric(): Boolean {
    return Regex("[A-Za-z0-9]*").matches(this)
}

val String.containsLatinLetter: Boolean
    get() = Regex(".*[A-Za-z].*").matches(this)

/**
 * The whole string must match, so "#ff0000" passes but "color #ff0000" fails.
 */
val String.containsHexColor: Boolean
    get() = Regex("#[A-Fa-f0-9]{6,8}").matches(this)

val String.containsDigit: Boolean
    get() = Regex(".*[0-9].*").matches(this)

val String.hasLettersAndDigits: Boolean
    get() = containsLatinLetter && containsDigit

val String.toDecimalNumber: Boolean
    get() = this.toDoubleOrNull() != null

fun getCommaStr(integer: Int?): String {
    return if (integer == null) {
        ""
    } else {
        getCommaString(integer)
    }
}

fun getCommaStr(long: Long?): String {
    return if (long == null) {
        ""
    } else {
        getCommaString(long)
    }
}

fun getCommaStr(string: String?): String {
    return if (string == null) {
        ""
    } else {
        getCommaString(string)
    }
}

/** The receiver with thousands separators (getCommaStr(this)), e.g. 12000.getCommaStr() -> "12,000". */
@JvmName("commaStrOf")
fun Int?.getCommaStr(): String = getCommaStr(this)

/**
 * Without a distinct JVM name, this extension and getCommaStr(Long?) would compile to the same
 * static signature.
 */
@JvmName("commaStrOf")
fun Long?.getCommaStr(): String = getCommaStr(this)

@JvmName("commaStrOf")
fun String?.getCommaStr(): String = getCommaStr(this)
