/*
 * Click handler that calls the host's cancelJob, reports CompleteState.CANCEL with the host's
 * resultStateList, then has the host remove the container's view.
 */
package media.progress

import android.view.View
import android.view.ViewGroup

internal class CancelResultAction(
    private val host: EncodeProgressView,
    private val resultCallback: (CompleteState, List<ResultState>) -> Unit,
    private val container: ViewGroup
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        host.cancelJob()
        resultCallback(CompleteState.CANCEL, host.resultStateList)
        host.removeView(container)
    }
}
