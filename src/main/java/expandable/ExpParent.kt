package expandable

/**
 * A group row: the items it always shows, and childData shown below it once expanded.
 */
abstract class ExpParent<T> : ExpItem() {
    override val itemType: Int get() = TYPE_PARENT
    val data: MutableList<T> = ArrayList()
    var childData: ExpChild<T>? = null

    companion object {
        const val TYPE_PARENT = 8987
    }
}
