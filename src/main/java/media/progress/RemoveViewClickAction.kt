/*
 * Click handler that calls the host's cancelJob, has the host remove the container's view, and
 * only then runs onComplete.
 */
package media.progress

import android.view.View
import android.view.ViewGroup

internal class RemoveViewClickAction(
    private val host: EncodeProgressView,
    private val container: ViewGroup,
    private val onComplete: () -> Unit
) : Function1<View, Unit>{
    override fun invoke(view: View) {
        val self = host
        self.cancelJob()
        self.removeView(container)
        onComplete()
    }

}
