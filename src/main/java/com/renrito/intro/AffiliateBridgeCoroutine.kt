/*
 * Passes a URL and its parameter map to the intro service's affiliate bridge call while suspended,
 * then logs the returned result.
 */
package com.renrito.intro

import log.Logger
import app.service.ServiceProvider

class AffiliateBridgeCoroutine internal constructor(private val url: String, private val params: HashMap<String, String>) {

    suspend fun run() {
        val bResult = ServiceProvider.intro.affiliateBridge(url, params)
        Logger.d("#ACT_Intro", "affiliateBridge: = $bResult")
    }

    suspend operator fun invoke() = run()

}
