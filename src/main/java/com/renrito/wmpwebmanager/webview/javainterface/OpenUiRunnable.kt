/*
 * Delivers an open-UI JSON string in one of two ways chosen by mode: 0 hands it to the activity's
 * WebActivityViewModel, and any other value passes it to owner.applyWebUi.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelLazy
import com.renrito.webview.WebActivityViewModel

class OpenUiRunnable(val owner: WebAppInterface, val openUiJson: String, val mode: Int) : Runnable {
    override fun run() {
        when(mode){
            0 -> {
                (owner.context as? ComponentActivity)?.also {
                    val activity = it
                    // ViewModelLazy looks the model up in the activity's ViewModelStore and
                    // creates it with the default factory only if none is stored; when context is
                    // not a ComponentActivity, nothing happens.
                    val viewModelLazy = ViewModelLazy(WebActivityViewModel::class,
                        { activity.viewModelStore },
                        { activity.defaultViewModelProviderFactory },
                        { activity.defaultViewModelCreationExtras })

                    viewModelLazy.value.setWebOpenUI(openUiJson)
                }
            }
            else -> {
                WebAppInterface.run { owner.applyWebUi(openUiJson) }
            }
        }
    }
}
