/*
 * Static logging entry points callable from Java; as shown, every body does nothing.
 */
package error.logger

/**
 * 로그 출력을 위한 helper
 */
object LogHelper {
    @JvmStatic
    fun d(tag: String, log: String) {

    }

    @JvmStatic
    fun except(ex: Exception) {
    }

    @JvmStatic
    fun except(ex: Throwable) {
    }

}
