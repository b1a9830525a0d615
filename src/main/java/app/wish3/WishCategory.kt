package app.wish3

import com.renrito.network.ApiWizard

/**
 * The wish list's categories, in tab order: the tab label, the list and delete urls of the init
 * info's latestView.wish, the header title and empty-list text, and the texts of the remove
 * confirmation and of a remove with nothing selected.
 */
enum class WishCategory(
    val label: String,
    val exclusiveText: String,
    val emptyText: String,
    val removeMsg: String,
    val removeEmptyMsg: String,
) {
    PRODUCT("상품", "찜한 상품", "찜한 상품이 없어요.", "선택한 상품을 삭제할까요?", "삭제할 상품을 선택해 주세요."),
    COMPARE_PRICE("가격비교", "찜한 가격비교 상품", "찜한 가격비교 상품이 없어요.", "선택한 가격비교 상품을 삭제할까요?", "삭제할 가격비교 상품을 선택해 주세요."),
    BRAND("브랜드", "찜한 브랜드", "찜한 브랜드가 없어요.", "선택한 브랜드를 삭제할까요?", "삭제할 브랜드를 선택해 주세요."),
    STORE("스토어", "찜한 스토어", "찜한 스토어가 없어요.", "선택한 스토어를 삭제할까요?", "삭제할 스토어를 선택해 주세요.");

    private val urls
        get() = ApiWizard.getInstance().appInitInfo.latestView?.wish?.let {
            when (this) {
                PRODUCT -> it.delivery
                COMPARE_PRICE -> it.catalog
                BRAND -> it.brand
                STORE -> it.store
            }
        }

    val listUrl: String get() = urls?.listUrl.orEmpty()

    val deleteUrl: String get() = urls?.deleteUrl.orEmpty()

    companion object {
        /** The category with this label; PRODUCT for an unknown one. */
        @JvmStatic
        fun getWishCategory(label: String?): WishCategory = values().firstOrNull { it.label == label } ?: PRODUCT
    }
}
