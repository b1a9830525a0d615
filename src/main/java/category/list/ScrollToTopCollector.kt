/*
 * Collects scroll-to-top events, destructured into position and offset, and scrolls the fragment's
 * list to match.
 */
package category.list

class ScrollToTopCollector(private val fragment: CategoryListFragment) {
    suspend fun collect() {
        fragment.categoryViewModel.scrollToTopEvent.collect { (scrollPosition, offset) ->
            fragment.scrollToPosition(scrollPosition, offset)
        }
    }
}
