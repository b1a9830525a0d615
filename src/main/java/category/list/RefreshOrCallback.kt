/*
 * A function object that refreshes the category view model when refreshFirst is true, and
 * otherwise runs the callback if one is set.
 */
package category.list

class RefreshOrCallback
    (
    private val refreshFirst: Boolean,
    private val fragment: CategoryListFragment,
    private val callback: (() -> Unit)?,
) :
    () -> Unit {
    override fun invoke() {
        if (refreshFirst) {
            fragment.categoryViewModel.refresh()
        } else {
            callback?.invoke()
        }
    }
}
