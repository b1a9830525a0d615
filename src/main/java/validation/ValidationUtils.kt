package validation

import android.util.Patterns

object ValidationUtils {
    /** A non-empty address of the usual name@domain form. */
    @JvmStatic
    fun isEmailValid(email: String?): Boolean = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
