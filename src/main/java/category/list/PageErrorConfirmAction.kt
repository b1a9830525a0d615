package category.list

/** Confirm of the category page error: leaves the page, as the back key does. */
internal class PageErrorConfirmAction(
    private val fragment: CategoryListFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
