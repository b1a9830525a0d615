/*
 * Callback contract for the retry and cancel click actions after a failure.
 */
package media.progress

interface RetryListener {
    fun onClickRetry()
    fun onClickCancel()
}
