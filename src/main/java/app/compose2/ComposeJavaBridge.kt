/*
 * Installs the Compose bottom menu into a ComposeView for Java callers, and passes the tag of each
 * tapped menu item to the activity's onClickBottomMenu.
 */
package app.compose2

import androidx.compose.ui.platform.ComposeView
import app.deal.view.ComposeMainBottomMenu
import app.viewmodel.BottomMenuViewModel
import com.renrito.BaseTabActivity

//compose bridge between java.
@Suppress("unused")
object ComposeJavaBridge {

    fun setMainBottomMenuLayout(view: ComposeView, viewModel: BottomMenuViewModel, activity: BaseTabActivity) {
        view.setContent {
            ComposeMainBottomMenu(
                viewModel = viewModel,
            )
            { tag ->
                activity.onClickBottomMenu(tag)
            }
        }
    }
}
