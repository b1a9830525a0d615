package expandable

/**
 * The rows a group shows only while expanded.
 */
class ExpChild<T>(val data: List<T>) : ExpItem() {
    override val itemType: Int get() = TYPE_CHILD

    companion object {
        const val TYPE_CHILD = 8988
    }
}
