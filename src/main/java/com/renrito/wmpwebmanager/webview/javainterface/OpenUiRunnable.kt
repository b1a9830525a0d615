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
                    val factoryProducer = WebAppInterface.ActivityFactoryProviderCopy(activity)
                    val storeProducer = WebAppInterface.ActivityStoreProviderCopy(activity)
                    val extrasProducer = WebAppInterface.ActivityExtrasProviderCopy(null, activity)
                    val viewModelLazy = ViewModelLazy(WebActivityViewModel::class, storeProducer, factoryProducer, extrasProducer)

                    viewModelLazy.value.setWebOpenUI(openUiJson)
                }
            }
            else -> {
                WebAppInterface.applyWebUi(
                    webApp = owner,
                    jsonString = openUiJson
                )
            }
        }
    }
}
