/*
 * Cart title-bar button: it supplies its layout id and copies the outer title layout's view model
 * into its own binding, so both bindings refer to one model.
 */
package app.titlebar

import android.content.Context
import androidx.fragment.app.Fragment
import app.databinding2.TitleCartButtonBinding
import app.databinding2.WmpTitleLayoutBinding
import app.res.LayoutIds
import app.title.TitleBarItem

class CartButton : TitleBarItem<TitleCartButtonBinding>() {
    override fun getLayoutId() = LayoutIds.title_cart_button
    override fun onDataBinding(wmpTitleLayoutBinding: WmpTitleLayoutBinding, dataBinding: TitleCartButtonBinding) {
        dataBinding.titleViewModel = wmpTitleLayoutBinding.titleViewModel
    }

    override fun onClicked(context: Context, fragment: Fragment?) {
    }
}
