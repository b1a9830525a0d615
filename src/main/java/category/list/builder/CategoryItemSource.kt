/*
 * Turns each nullable section of the category list response into a list of ListItem2 rows, with
 * one default method per section kind that implementers inherit. Each method returns an empty list
 * when its section is null, and most also produce nothing when the section's own list is empty.
 * Several methods change the input objects before wrapping them: they set the display type, list
 * positions and last-item flags, and clear descriptions. Passing the same data objects again
 * therefore changes them again. The deal method builds the longest sequence: ad header and ad
 * deals, then a title or filter/sort row, then the deals or a placeholder.
 */
package category.list.builder

import app.category.list2.DealType
import app.category.list2.DisplayType
import app.category.list2.ListItem2
import app.util5.isNotNullEmpty
import app.util5.then
import app.vo.DealDisplaySettings
import com.renrito.category.npcategorylist.data.CategoryListDataCategory
import com.renrito.category.npcategorylist.data.CategoryListDataChildCategoryInfo
import com.renrito.category.npcategorylist.data.CategoryListDataDealDataInfo
import com.renrito.category.npcategorylist.data.CategoryListDataExhibit
import com.renrito.category.npcategorylist.data.CategoryListDataTop
import com.renrito.category.npcategorylist.data.NpCategoryDealDisplayInfo
import com.renrito.category.npcategorylist.data.NpCategoryGroupTitleBar
import com.renrito.category.npcategorylist.ui.common.CategoryDealType

interface CategoryItemSource {

    /**
     * Yields at most one TopItem, and only when the top section carries a non-empty list.
     */
    fun getTopMappingData(top: CategoryListDataTop?): List<ListItem2> {
        top ?: return emptyList()
        val list = mutableListOf<ListItem2>()
        if (!top.list.isNullOrEmpty()) { list.add(ListItem2.TopItem(top)) }
        return list
    }

    fun getCategoryMappingData(category: CategoryListDataCategory?, categoryDispType: DisplayType): List<ListItem2> {
        // 1분류 카테고리
        category ?: return emptyList()
        val list = mutableListOf<ListItem2>()

        then(category.list.isNotEmpty())
        {
            // The display type is written onto the passed category object itself, so the row reads
            // it from that object rather than from a separate argument.
            category.categoryDispType = categoryDispType
            list.add(ListItem2.CategoryDataItem(category))
        }
        return list
    }

    fun getCategoryBannerData(category: CategoryListDataCategory?, dispType: DisplayType): List<ListItem2> {
        // 카테고리 이미지/텍스트 공유

        category ?: return emptyList()
        val list = mutableListOf<ListItem2>()

        then(category.list.isNotEmpty()) {
            // Unlike the category mapping, the display type travels inside the row and the
            // category object is left unchanged; image and text banners share this method.
            list.add(ListItem2.CategoryItem2(category, dispType))
        }

        return list
    }

    fun getCategoryExhibitData(exhibit: CategoryListDataExhibit?): List<ListItem2> {
        // 기획전
        exhibit ?: return emptyList()
        val list = mutableListOf<ListItem2>()

        // With an empty exhibit list, cnt is 0 and no rows are produced.
        val cnt = exhibit.list.count()
        val listData = exhibit.list.map {
            val data = it.link
            data
        }
        listData.forEachIndexed { index, item ->
            item.title = exhibit.title
            item.indexInList = index
            // This is true only for the last index. For example, with 4 links only index 3 gets
            // isLastData.
            item.isLastData = (cnt - 1 <= index)
        }
        list.addAll(listData.map {
            ListItem2.LinkItem(
                it
            )
        }.toList())

        return list
    }

    fun getCategoryDealData(dealData: CategoryListDataDealDataInfo?, isBest: Boolean, chunkLog: Boolean): List<ListItem2> {
        // best / allProd
        dealData ?: return emptyList()
        val list = mutableListOf<ListItem2>()
        // 광고하는 딜/섹션 처리
        val adList = mutableListOf<ListItem2>()
        dealData.data?.adCategoryPick?.let {
            it.adWonderClick?.let { adWonderClickDeal ->
                then(adWonderClickDeal.dealList.isNotNullEmpty()) // 딜리스트에 1개의 광고 제품이라도 있어야 광고 영역이 표시되도록
                {
                    var dealInfoItem = DealDisplaySettings()
                    // The single popup text is wrapped in a one-element list because the display
                    // info takes a list of menu descriptions.
                    var adPopupText = arrayListOf<String>().apply { add(it.adPopupText) }.toList()
                    dealInfoItem.displayInfo = NpCategoryDealDisplayInfo(
                        menuDescription = adPopupText,
                        menuTitle = it.adTitle,
                        btnText = adWonderClickDeal.adText,
                    )
                    // The ad header row is added before the ad deals so it sits above them in the
                    // final list.
                    adList.add(ListItem2.DealInfoItem(dealInfoItem, DealType.ADVERTISEMENT_DEAL))

                    // A null deal list counts as 0 here; ad deals are numbered from 0, separately
                    // from the regular deals below.
                    val cnt = adWonderClickDeal.dealList?.count() ?: 0
                    adWonderClickDeal.dealList?.forEachIndexed { index, adDealData ->
                        adDealData.indexInList = index
                        // Only the final ad deal gets isLastData set to true. indexInList starts at
                        // 0 for this list.
                        adDealData.isLastData = (index == cnt - 1)
                    }

                    val wonderClickADList = adWonderClickDeal.dealList?.map {
                        ListItem2.DealItem(it, DealType.ADVERTISEMENT_DEAL)
                    }

                    adList.addAll(wonderClickADList ?: listOf())
                }
            }
        }

        // Ad rows always come before the section title and the regular deals.
        list.addAll(adList)

        // Without data the result is empty, and no ad rows were gathered either, since they are
        // read from the same data.
        if (dealData.data != null) {
            if (isBest) {
                // For best deals the description list is cleared in the input data itself, and
                // only when it was present.
                if (dealData.data?.displayInfo?.menuDescription != null)
                    dealData.data?.displayInfo?.menuDescription = emptyList()
            }

            if (isBest)
            {
                // Best sections show only a group title bar, falling back to a fixed default title
                // when none is given.
                val groupTitle = dealData.data?.displayInfo?.menuTitle ?: "브랜드패션 베스트"
                list.add(ListItem2.GroupTitleItem(NpCategoryGroupTitleBar(groupTitle)))
            }
            else {
                // Other sections get a header row carrying display info plus filter and sort
                // options, each defaulting to an empty list.
                val dealInfoItem = DealDisplaySettings()
                dealInfoItem.displayInfo = dealData.data?.displayInfo // 노출 데이터 정리
                dealInfoItem.checkFilter = dealData.data?.checkFilter ?: emptyList()
                dealInfoItem.sort = dealData.data?.sort ?: emptyList()
                list.add(ListItem2.DealInfoItem(dealInfoItem, dealType = DealType.NORMAL_DEAL))
            }

            // 기본 딜영역 처리
            if( dealData.data?.dealList.isNullOrEmpty() ) {
                // With no deals, chunkLog chooses between a CategoryTypeItem marking which kind of
                // section was empty and a generic EmptyStateItem.
                if (chunkLog) {
                    val title = if (isBest) CategoryDealType.BEST_DEAL else CategoryDealType.NORMAL_DEAL
                    list.add(ListItem2.CategoryTypeItem(title))
                }else{
                    list.add(ListItem2.EmptyStateItem)
                }
            }else{
                // Positions are stamped on the deal objects before wrapping; unlike the ads, no
                // last-item flag is set here.
                dealData.data?.dealList?.forEachIndexed { index, dealDataItem -> dealDataItem.indexInList = index }

                val dealList = dealData.data?.dealList?.map {
                    ListItem2.DealItem(
                        it,
                        if (isBest) DealType.BEST_DEAL else DealType.NORMAL_DEAL
                    )
                }

                list.addAll(dealList ?: listOf())
            }
        }
        return list
    }

    // div1,2,3 하위 카테고리 정보 Mapping
    fun getChildCategoryForDiv123(data: CategoryListDataChildCategoryInfo?): List<ListItem2> {
        data ?: return emptyList()
        val list = mutableListOf<ListItem2>()

        // A single ChildCategoryItem wraps the whole info object, and only when its list has
        // entries.
        if (data.list.isNotEmpty())
        {
            list.add(ListItem2.ChildCategoryItem(data))
        }

        return list
    }

}
