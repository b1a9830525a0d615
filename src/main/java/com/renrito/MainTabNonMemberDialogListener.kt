package com.renrito

import android.view.View
import app.login.AppLoginManager

/**
 * Continues what a non-member was doing once the non-member dialog logged them out: type 22 the
 * bottom menu item, type 23 the clicked view, any other type the back key on MyPage (to Home).
 */
internal class MainTabNonMemberDialogListener(
    private val activity: MainTabActivity,
    private val type: Int,
    private val bottomItem: Int? = null,
    private val view: View? = null
) : AppLoginManager.LogoutListener {
    override fun onLogout() {
        when {
            type == 22 && bottomItem != null -> activity.onClickBottomMenu(bottomItem)
            type == 23 && view != null -> activity.onClick(view)
            else -> activity.onClickBottomMenu(MainTabActivity.PageType.Home.ordinal)
        }
    }
}
