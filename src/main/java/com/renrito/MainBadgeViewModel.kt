package com.renrito

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The main screen's badges, shared by MainTabActivity and its tab fragments: the cart count and
 * whether new push messages wait.
 */
class MainBadgeViewModel : ViewModel() {
    val cartItemCount = MutableStateFlow(0)

    private val newMsg = MutableStateFlow(false)

    var existNewMsg: Boolean
        get() = newMsg.value
        set(value) {
            newMsg.value = value
        }

    fun isExistNewMsg(): StateFlow<Boolean> = newMsg
}
