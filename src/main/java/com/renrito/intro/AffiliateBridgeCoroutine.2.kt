package com.renrito.intro

import log.Logger
import app.service.ServiceProvider

class AffiliateBridgeCoroutine(
    private val affiliateId: String,
    private val uriParams: HashMap<String, String>
) {
    /**
     * The result is only logged; callers receive nothing and cannot react to it.
     */
    suspend operator fun invoke() {
        val result = ServiceProvider.getIntro().affiliateBridge(affiliateId, uriParams)
        Logger.d(TAG, "affiliateBridge: = $result")
    }

    companion object {
        private const val TAG = "#ACT_Intro"
    }
}
