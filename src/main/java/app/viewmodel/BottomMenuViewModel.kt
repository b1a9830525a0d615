/*
 * Builds the five bottom navigation tab descriptors and keeps the selected tab index as Compose
 * state. The init block adds fixed labels and drawable pairs, each keyed by a PageType ordinal. It
 * then lets applyCustomTab overwrite the CustomSecond and CustomThird entries with server labels
 * and reserved image paths, but only when BottomMenuImageManager holds info for "tab2" or "tab3".
 * The selected property reads and writes that state. selectMenu redirects a Category selection to
 * CustomSecond when no tab2 info exists.
 */
package app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.util5.StringUtils
import com.renrito.MainTabActivity
import com.renrito.R
import com.renrito.data.init.BottomTab
import com.renrito.manager.BottomMenuImageManager
import com.renrito.network.ApiWizard

class BottomMenuViewModel : ViewModel() {

    /**
     * Backing Compose state, so UI that reads `selected` recomposes when it changes; it starts at
     * 0.
     */
    private val selectedState = mutableStateOf(0)
    /**
     * Typed as a read-only List but built as an ArrayList. Its MenuTabInfo entries are mutable and
     * applyCustomTab edits them in place.
     */
    val menuTabs: List<MenuTabInfo>

    init {
        menuTabs = ArrayList()
        menuTabs.apply {
            add(MenuTabInfo(
                name = "홈",
                iconNor = R.drawable.nav01_home_nor_btn,
                iconSel = R.drawable.nav01_home_sel_btn,
                content = "메인으로 이동",
                index = MainTabActivity.PageType.Home.ordinal
            ))
            add(MenuTabInfo(
                name = "카테고리",
                iconNor = R.drawable.nav02_category_nor_btn,
                iconSel = R.drawable.nav02_category_sel_btn,
                content = "카테고리로 이동",
                index = MainTabActivity.PageType.CustomSecond.ordinal
            ))
            add(MenuTabInfo(
                name = "검색",
                iconNor = R.drawable.nav04_search_nor_btn,
                iconSel = R.drawable.nav04_search_sel_btn,
                content = "검색으로 이동",
                index = MainTabActivity.PageType.CustomThird.ordinal
            ))
            add(MenuTabInfo(
                name = "최근본/찜",
                iconNor = R.drawable.nav03_recent_nor_btn,
                iconSel = R.drawable.nav03_recent_sel_btn,
                content = "최근본/찜으로 이동",
                index = MainTabActivity.PageType.Recently.ordinal
            ))
            add(MenuTabInfo(
                name = "마이페이지",
                iconNor = R.drawable.nav05_mypage_nor_btn,
                iconSel = R.drawable.nav05_mypage_sel_btn,
                content = "마이페이지로 이동",
                index = MainTabActivity.PageType.MyPage.ordinal
            ))
        }

        // This must run after the five defaults are added, because applyCustomTab finds its entry
        // by index. A null bottomTab or tab2 leaves the default entry untouched.
        applyCustomTab(MainTabActivity.PageType.CustomSecond.ordinal, "tab2", ApiWizard.getInstance().getAppInitInfo().bottomTab?.tab2)
        applyCustomTab(MainTabActivity.PageType.CustomThird.ordinal, "tab3", ApiWizard.getInstance().getAppInitInfo().bottomTab?.tab3)
    }

    // Overrides the label and icons of the tab at the given index with the server-provided tab info.
    private fun applyCustomTab(index: Int, tabKey: String, tab: BottomTab.Tab?) {
        val manager = BottomMenuImageManager.getInstance()
        // With no stored info for this key, the default label and icons stay, even when the server
        // tab is non-null.
        if (manager.isTabInfoEmpty(tabKey))
            return

        tab?.let {
            manager.getReservedImagePath(tabKey, BottomMenuImageManager.TabImageStatus.NORMAL).also { normal ->
                val selected = manager.getReservedImagePath(tabKey, BottomMenuImageManager.TabImageStatus.SELECTED)
                menuTabs.find { it.index == index }?.let { menuTab ->
                    menuTab.name = it.frontLabel ?: ""
                    menuTab.content = if(StringUtils.isNotNullEmpty(it.frontLabel)) "${it.frontLabel}로 이동" else ""
                    menuTab.isCustomized = true
                    menuTab.customizedImgNor = normal
                    // The selected image falls back to the normal path when no selected path is
                    // reserved, so both states show the same image.
                    menuTab.customizedImgSel = selected ?: normal
                }
            }
        }
    }

    var selected: Int
        get() = selectedState.value
        set(value) {
            selectedState.value = value
        }

    // Without tab2 info, a category selection falls back to the second custom tab.
    fun selectMenu(index: Int) {
        selected = if (BottomMenuImageManager.getInstance().isTabInfoEmpty("tab2") && index == MainTabActivity.PageType.Category.ordinal) {
            MainTabActivity.PageType.CustomSecond.ordinal
        } else {
            index
        }
    }

    /**
     * index holds a PageType ordinal, which applyCustomTab matches against. The customizedImg
     * fields stay null unless applyCustomTab sets isCustomized.
     */
    data class MenuTabInfo(
        var name: String,
        val iconNor: Int,
        val iconSel: Int,
        var content: String,
        val index: Int,
        var isCustomized: Boolean = false,
        var customizedImgNor: String? = null,
        var customizedImgSel: String? = null
    )
}
