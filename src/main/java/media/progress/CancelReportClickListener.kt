/*
 * Click callback that cancels the owner's progress task and reports CANCEL with the owner's result
 * list, and only then removes the group, so the group is still in the owner while the callback
 * runs.
 */
package media.progress

import android.view.View
import android.view.ViewGroup

class CancelReportClickListener(private val owner: MediaEncodeProgressView
                                                    , private val callback: (ResultState, List<TaskResult>) -> Unit
                                                    , private val group: ViewGroup) : (View) -> Unit {
    override fun invoke(view: View){
        owner.cancelProgressTask()
        callback.invoke(ResultState.CANCEL,owner.resultStateList)
        owner.removeView(group)
    }
}
