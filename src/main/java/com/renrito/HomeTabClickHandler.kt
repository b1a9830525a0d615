/*
 * Switches the main tab activity to the Home tab, requesting the page for the given type.
 */
package com.renrito

internal class HomeTabClickHandler(private val activity: MainTabActivity, private val pageType: MainTabActivity.PageType) : () -> Unit {
    override fun invoke() {
        activity.changePage(MainTabActivity.PageType.Home.ordinal, PageRequest.PageRequestWithType(pageType))
    }
}
