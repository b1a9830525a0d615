/*
 * Runtime exception for authentication failures, with an optional code that defaults to -1 and an
 * empty default tag.
 */
package com.renrito.intro

class UserAuthenticationException(
    message: String?,
    val code: Int = -1,
    val tag: String = ""
) : RuntimeException(message) {

    companion object {
        private const val serialVersionUID: Long = 10041
    }
}
