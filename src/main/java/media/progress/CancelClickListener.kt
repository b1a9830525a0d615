/*
 * Handles a cancel tap: stops the owner's job, reports CANCEL with the results collected so far,
 * then removes the container view.
 */
package media.progress

import android.view.View
import android.view.ViewGroup

class CancelClickListener(
    private val owner: EncodeProgressView,
    private val callback: (ResultState, List<TaskResult>) -> Unit,
    private val container: ViewGroup
) : (View) -> Unit {
    override fun invoke(v: View) {
        owner.cancelJob()
        callback(ResultState.CANCEL, owner.resultStateList)
        owner.removeView(container)
    }
}
