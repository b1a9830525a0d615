/*
 * Close title-bar button: it shares the outer title layout's view model with its own binding and,
 * when clicked, finishes the hosting Activity.
 */
package app.titlebar

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.databinding2.TitleCloseButtonBinding
import app.databinding2.WmpTitleLayoutBinding
import app.res.LayoutIds
import app.title.TitleBarItem

class CloseButton: TitleBarItem<TitleCloseButtonBinding>() {
    override fun getLayoutId() = LayoutIds.title_close_button
    override fun onDataBinding(wmpTitleLayoutBinding: WmpTitleLayoutBinding, dataBinding: TitleCloseButtonBinding) {
        dataBinding.titleViewModel = wmpTitleLayoutBinding.titleViewModel
    }

    /**
     * Only an Activity context can be finished; any other context is ignored.
     */
    override fun onClicked(context: Context, fragment: Fragment?) {
        (context as? Activity)?.finish()
    }
}
