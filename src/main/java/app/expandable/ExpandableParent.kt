package app.expandable

/**
 * getChildList may return null rather than an empty list.
 */
interface ExpandableParent<C : Any?> {
    /**
     * @return whether the [ExpandableParent] should start in an
     * expanded state.
     */
    val isInitiallyExpanded: Boolean

    /**
     * @return the list of child objects contained by the current
     * [ExpandableParent]
     */
    fun getChildList(): List<C>?
}
