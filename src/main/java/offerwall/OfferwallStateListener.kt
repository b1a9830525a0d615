/*
 * Two no-argument callbacks, for the offerwall opening and for it closing.
 */
package offerwall

interface OfferwallStateListener {
    fun offerwallOpen()
    fun offerwallClosed()
}
