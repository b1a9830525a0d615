/*
 * Click handler that opens the login page, in NONE_TAB web mode from the store container's
 * context, only when the clicked view is a TextView showing the fixed login label.
 */
package app.category.tabs

import android.view.View
import android.widget.TextView
import app.navigator.WmpNavigator as PageNavigator
import com.renrito.category.main.view.CategoryStoreContainer
import com.renrito.wmpwebmanager.webview.union.WebPageMode

class LoginButtonClickListener(private val category: CategoryStoreContainer, private val errorCode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Whatever errorCode holds, the same text check decides whether to navigate.
        when(errorCode) {
            0 -> {
                // A null view or any non-TextView returns without doing anything.
                val textV = v as? TextView ?: return
                if (textV.text == "로그인하러 가기") {
                    PageNavigator.showLoginPage(category.context, -1, WebPageMode.NONE_TAB)
                }
            }
            else -> {
                val textV = v as? TextView ?: return
                if (textV.text == "로그인하러 가기") {
                    PageNavigator.showLoginPage(category.context, -1, WebPageMode.NONE_TAB)
                }
            }
        }
    }
}
