package expandable

/**
 * The expand/collapse button row placed after a group that has child rows.
 */
class ExpEmptyChild : ExpItem() {
    override val itemType: Int get() = TYPE_EMPTY_CHILD

    companion object {
        const val TYPE_EMPTY_CHILD = 9987
    }
}
