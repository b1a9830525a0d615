/*
 * Calls initSticky(false) on the fragment's sticky helper, doing nothing when it is null.
 */
package category.list

internal class StickyHelperInitializer(
    private val fragment: CategoryListFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.stickyHelper?.initSticky(false)
    }
}
