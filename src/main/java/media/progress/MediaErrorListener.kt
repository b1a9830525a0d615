/*
 * Callback for reporting an unexpected media error to a host.
 */
package media.progress

interface MediaErrorListener {
    fun onMediaUnExpectedError()
}
