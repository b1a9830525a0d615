/*
 * A zero-argument function whose invoke returns Unit with no side effect.
 */
package com.renrito.media.applycommonfilter

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
