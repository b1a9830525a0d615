/*
 * Completion action that does nothing, for subscribe calls needing one.
 */
package co.vellezo.offerwall.receivers

import io.reactivex.functions.Action

object NoOpAction : Action {
    override fun run() {

    }
}
