/*
 * Waits for the web loading status to reach Finished, then applies the manager's current active
 * state to the WebView once and detaches itself.
 */
package app.web.fragment

import app.web.fragment.WebViewModel.LoadingStatus
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

internal class LoadingFinishedObserver(
    private val owner: WebFragmentStateManager,
    private val data: MutableLiveData<LoadingStatus>
) : Observer<LoadingStatus> {

    override fun onChanged(t: LoadingStatus) {

        if (t == LoadingStatus.Finished) {
            val targetState = owner.currentActiveState
            // When no active state is known yet, nothing is resumed or paused, but the observer is
            // still removed.
            if (targetState != null) {
                owner.setWebPaused(targetState)
            }
            //로딩 완료 이후 더 이상 사용하지 않으므로 remove
            data.removeObserver(this)
        }
    }
}
