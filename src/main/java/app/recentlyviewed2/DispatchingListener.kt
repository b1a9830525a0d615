package app.recentlyviewed2

import app.bestlist.BestCategoryPopup
import com.renrito.fluidlist.layout.FluidRecyclerLayout
import com.renrito.list.manager.home.HomeBestList
import com.renrito.view.dynamicgridview.DynamicGridView

/**
 * One listener class for several owners; [kind] says which owner [owner] is and what it does:
 * 2 - a touch on a BestCategoryPopup grid cell starts moving that category,
 * 4 - the top button of the home best list also expands the home app bar, as on the home list.
 */
class DispatchingListener(private val owner: Any, private val kind: Int) :
    DynamicGridView.OnTouchDownListener, FluidRecyclerLayout.TopButtonListener {

    override fun onTouchDown(position: Int) {
        if (kind == 2) (owner as BestCategoryPopup).startEditing(position)
    }

    override fun onClick() {
        if (kind == 4) (owner as HomeBestList).homeListManager.homeAppBarControl.expandAppBar()
    }
}
