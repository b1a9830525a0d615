/*
 * Builds the full category screen as a flat list of rows. It walks the order keys in the response
 * and appends the rows that the inherited section methods produce for each key. The enum maps each
 * section to the string key expected in that order list, and the private dispatcher picks the
 * section method for one key. The remaining helpers compute spacer and divider rows from a deal
 * count, padding rows of three or two.
 */
package category.list.builder

import app.category.list2.DisplayType
import app.category.list2.ListItem2
import com.renrito.category.npcategorylist.data.CategoryListData
import com.renrito.category.npcategorylist.data.NpCategoryListDatas

/**
 * 일반 카테고리 화면 구성을 위한 빌드
 */
interface CategoryListBuilder: CategoryItemSource {

    /**
     * 카테고리에서 list 빌드해야 되는 위치별 데이터 순서 키
     *
     */
    enum class ListOrderKey(val orderKey: String) {
        TOP("top"),
        CATEGORY("category"),
        CATEGORY_BANNER_IMAGE("listImg"),
        CATEGORY_BANNER_TEXT("listText"),
        EXHIBIT("exhibit"),
        BEST("best"),
        ALL_PROD("allProd"),
        CHILD_CATEGORY_INFO("childCateInfo"),
    }

    /**
     * 순서 키에 따라 카테고리 리스트 구성
     */
    fun getConvertToCategoryData(categoryListData: NpCategoryListDatas, chunkLog: Boolean = false): List<ListItem2> {
        val list = mutableListOf<ListItem2>()
        // If the response has no data or no order list, the result is empty; sections appear
        // exactly in the listed order, so a repeated key yields its section twice.
        categoryListData.data?.let { data ->
            categoryListData.data?.order?.forEach { order ->
                val sectionItems = getNpCategoryListData(data, order, chunkLog)
                list.addAll(sectionItems)
            }
        }

        return list
    }

    // 순서 키 하나에 해당하는 항목 구성
    private fun getNpCategoryListData(data : CategoryListData, order : String ,chunkLog: Boolean = false) : List<ListItem2>{
        // Keys that match no ListOrderKey yield no rows rather than failing.
        return when (order) {
            ListOrderKey.TOP.orderKey -> getTopMappingData(data.top)
            ListOrderKey.CATEGORY.orderKey -> {
                val top = data.category
                // The category display type comes from the basic section and defaults to TEXT when
                // that is absent.
                val basic = data.basic?.categoryDispType ?: DisplayType.TEXT
                getCategoryMappingData(top, basic)
            }
            ListOrderKey.CATEGORY_BANNER_IMAGE.orderKey -> getCategoryBannerData(data.categoryBannerImg, DisplayType.IMG)
            ListOrderKey.CATEGORY_BANNER_TEXT.orderKey -> getCategoryBannerData(data.categoryBannerTxt, DisplayType.TEXT)
            ListOrderKey.EXHIBIT.orderKey -> getCategoryExhibitData(data.exhibit)
            // Best and all-product keys share one deal method, differing only in isBest.
            ListOrderKey.BEST.orderKey -> getCategoryDealData(data.best, isBest = true, chunkLog = chunkLog)
            ListOrderKey.ALL_PROD.orderKey -> getCategoryDealData(data.allProd, isBest = false, chunkLog = chunkLog)
            ListOrderKey.CHILD_CATEGORY_INFO.orderKey -> getChildCategoryForDiv123(data.childCateInfo)
            else -> {
                emptyList()
            }
        }
    }

    fun getBestDealEmptyItem(dealListSize: Int): List<ListItem2> {
        return dealListSize.takeIf { it > 0 }
            ?.let {
                val list = mutableListOf<ListItem2>()
                // Pads the last row of three: 7 deals leave remainder 1, so (3 - 1) % 3 = 2
                // spacers; 6 deals give (3 - 0) % 3 = 0; a count of 0 or less returns an empty
                // list.
                val remains = dealListSize.rem(3)
                val emptyCount = (3 - remains) % 3
                repeat(emptyCount) { list.add(ListItem2.SpacerItem) }
                list
            } ?: emptyList()
    }

    fun getNoticeFooterItem(dealListSize: Int): ListItem2? {
        // A divider is returned only above five deals: 6 gives DividerItem, 5 gives null.
        return if (dealListSize > 5) ListItem2.DividerItem else null
    }

    fun get2DanEmptyItem(dealListSize: Int): ListItem2? {
        // One spacer fills the second column when the count is odd: 5 gives SpacerItem, while 4
        // and 0 give null.
        return if (dealListSize > 0 && dealListSize % 2 != 0) ListItem2.SpacerItem else null
    }
}
