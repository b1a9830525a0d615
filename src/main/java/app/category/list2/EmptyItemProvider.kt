package app.category.list2

import com.renrito.category.npcategorylist.data.CategoryListDataLink
import com.renrito.category.npcategorylist.data.NpCategoryInfoInDivision
import com.renrito.category.npcategorylist.data.NpCategoryListLinkData

/**
 * 카테고리 ViewType 에 따른 RecyclerView 의 Empty Item 제공
 */
interface EmptyItemProvider {
    /**
     * 기본 구현
     *
     * @param itemCount Item 의 전체 갯수
     * @param currentSpanCount Span Count 값
     * @return 생성할 아이템 리스트
     */
    fun getEmptyCategoryInfoTypeItems(itemCount: Int, currentSpanCount: Int): List<NpCategoryInfoInDivision> {
        // spanCount 유효성 체크
        if (currentSpanCount != 2 && currentSpanCount != 3) {
            // Only 2 or 3 columns are accepted. Any other count throws IllegalArgumentException.
            throw IllegalArgumentException("지원하지 않는 Span Size 입니다. : Span Size = $currentSpanCount")
        }

        // Worked example: 7 items with 3 columns gives mod 1, so 2 filler items bring the last row
        // to 9.
        val mod = itemCount % currentSpanCount

        // mod 가 0이면 Empty Item 이 필요하지 않음
        if (mod == 0) {
            return emptyList()
        }

        return mutableListOf<NpCategoryInfoInDivision>().apply {

            // With 2 columns a nonzero mod is always 1, so one filler equals currentSpanCount -
            // mod.
            if(currentSpanCount == 2) {
                add(NpCategoryInfoInDivision())
            } else {
                repeat(currentSpanCount - mod) {
                    add(NpCategoryInfoInDivision())
                }
            }
        }
    }

    /**
     * 기본 구현
     *
     * @param itemCount Item 의 전체 갯수
     * @param currentSpanCount Span Count 값
     * @return 생성할 아이템 리스트
     */
    fun getEmptyCategoryLinkDataTypeItems(itemCount: Int, currentSpanCount: Int): List<CategoryListDataLink> {
        // spanCount 유효성 체크
        if (currentSpanCount != 2 && currentSpanCount != 3 && currentSpanCount != 4) {
            // This variant also accepts 4 columns.
            throw IllegalArgumentException("지원하지 않는 Span Size 입니다. : Span Size = $currentSpanCount")
        }

        val mod = itemCount % currentSpanCount

        // mod 가 0이면 Empty Item 이 필요하지 않음
        if (mod == 0) {
            return emptyList()
        }

        return mutableListOf<CategoryListDataLink>().apply {
            if(currentSpanCount == 2) {
                add(CategoryListDataLink(NpCategoryListLinkData()))
            } else {
                // Worked example: 5 items with 4 columns gives mod 1, so 3 filler links make 8.
                repeat(currentSpanCount - mod) {
                    add(CategoryListDataLink(NpCategoryListLinkData()))
                }
            }
        }
    }
}
