/*
 * Picks the refresh state out of combined load states for use as a distinctness key.
 */
package app.homefeed

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal object RefreshStateSelector : (CombinedLoadStates) -> LoadState {
    override fun invoke(states: CombinedLoadStates): LoadState = states.refresh
}
