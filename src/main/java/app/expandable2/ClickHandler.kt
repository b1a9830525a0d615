package app.expandable2

/**
 * Row click callbacks; the clicked item may be null.
 */
interface ClickHandler<ITEM_TYPE> {
    fun onClickExpand(groupPosition: Int, position: Int)
    fun onClickCollapse(groupPosition: Int, position: Int)
    fun onClickItem(groupPosition: Int, position: Int, viewType: Int, item: ITEM_TYPE?)
}
