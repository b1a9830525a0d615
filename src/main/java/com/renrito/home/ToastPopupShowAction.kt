/*
 * When invoked, it configures the popup and adds it through the activity's fragment manager,
 * tagged with the popup class's simple name.
 */
package com.renrito.home

import android.content.Context
import androidx.fragment.app.FragmentActivity

class ToastPopupShowAction(
    private val popup: HomeToastPopup,
    private val context: Context,
    private val popupListener: HomeToastPopup.PopupListener
) : () -> Unit {

    /**
     * The context must be a FragmentActivity or the cast throws. commitAllowingStateLoss lets the
     * add proceed even after the activity's state is saved.
     */
    override fun invoke() {
        popup.isCancelable = true
        popup.listener = popupListener
        (context as FragmentActivity).supportFragmentManager
            .beginTransaction()
            .add(popup, HomeToastPopup::class.java.simpleName)
            .commitAllowingStateLoss()
    }
}
