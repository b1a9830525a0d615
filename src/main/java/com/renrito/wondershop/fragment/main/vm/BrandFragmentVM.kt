/*
 * A view model with an empty body, so all its behaviour comes from BaseViewModel and
 * LifecycleObserver.
 */
package com.renrito.wondershop.fragment.main.vm

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.SavedStateHandle
import com.renrito.wondershop.base.BaseViewModel

class BrandFragmentVM(savedStateHandle: SavedStateHandle) : BaseViewModel(), LifecycleObserver {

}
