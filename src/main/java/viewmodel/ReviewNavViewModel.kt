package viewmodel

import androidx.lifecycle.ViewModel

/**
 * State shared by the screens of the review navigation graph (navGraphViewModels(R.id.review3_nav_graph)):
 * whether feed videos play muted, one setting for every feed video holder.
 */
class ReviewNavViewModel : ViewModel() {
    var isMuteFeedSound: Boolean = true
}
