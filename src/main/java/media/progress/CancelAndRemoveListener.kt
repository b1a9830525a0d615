/*
 * Click callback that cancels the owner's progress task, removes the given group from the owner,
 * and runs onDone last.
 */
package media.progress

import android.view.View
import android.view.ViewGroup

internal class CancelAndRemoveListener(private val owner: MediaEncodeProgressView, private val group: ViewGroup, private val onDone: () -> Unit): (View) -> Unit {
    override fun invoke(view: View) {
        owner.cancelProgressTask()
        owner.removeView(group)
        onDone.invoke()
    }
}
