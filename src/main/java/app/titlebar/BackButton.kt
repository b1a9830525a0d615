/*
 * Back title-bar button: it binds the shared title view model into its own layout and, when
 * clicked inside an Activity, hands the click to that Activity's back handling.
 */
package app.titlebar

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.databinding2.TitleBackButtonBinding
import app.databinding2.WmpTitleLayoutBinding
import app.res.LayoutIds
import app.title.TitleBarItem

class BackButton: TitleBarItem<TitleBackButtonBinding>() {
    override fun getLayoutId() = LayoutIds.title_back_button
    override fun onDataBinding(wmpTitleLayoutBinding: WmpTitleLayoutBinding, dataBinding: TitleBackButtonBinding) {
        dataBinding.titleViewModel = wmpTitleLayoutBinding.titleViewModel
    }

    /**
     * A context that is not an Activity makes the click do nothing.
     */
    override fun onClicked(context: Context, fragment: Fragment?) {
        (context as? Activity)?.onBackPressed()
    }
}
