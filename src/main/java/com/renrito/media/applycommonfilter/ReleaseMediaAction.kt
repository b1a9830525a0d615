/*
 * Invokes the release callback of each ReleaseResult that has a non-null release and skips all
 * other results.
 */
package com.renrito.media.applycommonfilter

import media.progress.TaskResult

internal class ReleaseMediaAction(
    private val retMediaList: List<TaskResult>
) : Function0<Unit> {
    override fun invoke() {
        retMediaList.forEach {
            (it as? TaskResult.ReleaseResult)?.release?.invoke()
        }
    }
}
