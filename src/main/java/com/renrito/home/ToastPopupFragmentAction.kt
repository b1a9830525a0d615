/*
 * When applied to a HomeToastPopup fragment, it makes it cancelable and sets its listener. Any
 * other fragment is left untouched.
 */
package com.renrito.home

import androidx.fragment.app.Fragment

class ToastPopupFragmentAction(private val listener: HomeToastPopup.PopupListener) : (Fragment) -> Unit {

    override fun invoke(it: Fragment) {
        if (it is HomeToastPopup) {
            it.isCancelable = true
            it.listener = listener
        }
    }
}
