package expandable

/**
 * A group's index in the adapter's data and whether its child rows are shown.
 */
class ParentInfo {
    var position: Int = 0
    var visibilityOfChildItems: Boolean = false
}
