/*
 * Returns the child category count from the fragment's view model state on each invocation.
 */
package category.list

internal class ChildCategoryCountProvider(
    private val fragment: CategoryListFragment,
) : () -> Int {
    override fun invoke(): Int {
        return fragment.categoryViewModel.stateInfo.childCategoryCount
    }
}
