package expandable

/**
 * One row of an app.expandable2.ExpandableAdapter: its view type and the info of the group it belongs to.
 */
abstract class ExpItem {
    abstract val itemType: Int
    open var parentInfo: ParentInfo = ParentInfo()
}
