package app.expandable2

/**
 * Row click callbacks: a group's expand/collapse button, and a tap on one of its items.
 */
interface ClickHandler<ITEM_TYPE> {
    fun onClickExpand(groupPosition: Int, position: Int)
    fun onClickCollapse(groupPosition: Int, position: Int)
    fun onClickItem(itemType: Int, groupPosition: Int, position: Int, item: ITEM_TYPE)
}
