/*
 * Builds strings of random lower-case letters and digits, drawing every character from one
 * SecureRandom shared by all calls.
 */
package random

import java.security.SecureRandom

object RandomStrings {
    private const val CHARS = "abcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    /** [length] random lower-case letters and digits. */
    @JvmStatic
    fun toRandomString(length: Int): String =
        (1..length).map { CHARS[random.nextInt(CHARS.length)] }.joinToString("")
}
