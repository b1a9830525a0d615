/*
 * Combines the category store response with the recently viewed stores response as an RxJava
 * BiFunction, adding the store layout to the container and hiding its progress indicator once
 * apply receives both values.
 */
package app.category.tabs

import io.reactivex.rxjava3.functions.BiFunction
import com.renrito.category.main.data.CategoryStoreResData
import com.renrito.category.main.view.CategoryStoreContainer
import com.renrito.recently.data.RecentlyViewedStoreData

class CategoryStoreMerger(private val category: CategoryStoreContainer) : BiFunction<CategoryStoreResData, RecentlyViewedStoreData, Unit> {
    override fun apply(resData: CategoryStoreResData, recentlyViewedResData: RecentlyViewedStoreData) {
        CategoryStoreContainer.addStoreLayout(category, resData.data)
        // The progress indicator is hidden only after the layout has been added.
        category.viewModel.visibleProgress(false)
    }
}
