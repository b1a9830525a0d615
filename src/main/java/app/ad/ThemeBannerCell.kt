/*
 * Abstract base for theme-banner list cells on StickyCellAdapter. Subclasses supply binding,
 * refresh, validity and a pixel size. The shared helpers resolve a category's display name and
 * make an image view square at that size.
 */
package app.ad

import android.content.Context
import android.view.View
import app.cell.StickyCellAdapter
import com.renrito.network.api.data.wpick.WPickThemeBanner
import com.renrito.network.api.data.wpick.WPickThemeData

abstract class ThemeBannerCell(context: Context) : StickyCellAdapter(context) {

    abstract fun refreshThemeBannerCell()
    abstract fun getSize(): Int
    abstract fun isValidate(): Boolean

    abstract override fun setStickyViewInfo(headerView: View?, headerViewHolder: Any?, position: Int, dealListSize: Int)

    abstract override fun setViewInfo(view: View?, viewHolder: Any?, position: Int, dealListSize: Int)

    /**
     * Returns the dispNm of the first categoryList entry whose categoryCd equals the theme's
     * categoryId, or "" if that dispNm is null. With no list or no match, it falls back to the
     * theme's categoryName.
     */
    fun getCategoryName(data: WPickThemeBanner, themeCategory: WPickThemeData.ThemeCategory): String? {
        val categoryName = themeCategory.categoryName
        data.categoryList?.let {
            for (category in it) {
                if(category.categoryCd == themeCategory.categoryId) {
                    return category.dispNm ?: ""
                }
            }
        }
        return categoryName
    }

    /**
     * The view must already have layoutParams.
     */
    fun setImageSize(view: View) {
        getSize().let { size ->
            view.layoutParams.width = size
            view.layoutParams.height = size
        }
    }
}
