/*
 * Reads the current category display type from the fragment's view model state on every
 * invocation.
 */
package category.list

import app.category.list2.DisplayType

internal class CategoryDispTypeProvider(
    private val fragment: CategoryListFragment,
) : () -> DisplayType {
    override fun invoke(): DisplayType {
        return fragment.categoryViewModel.stateInfo.categoryDispType
    }
}
