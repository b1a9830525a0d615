package co.vellezo.offerwall.receivers

import B7.a_2

/**
 * Passed as the third subscribe argument in InstallReceiver; it does nothing.
 */
object NoOpAction : a_2 {
    override fun run() {

    }
}
