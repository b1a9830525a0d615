/*
 * Runs the A/B test fetch under a 3-second timeout and logs any failure. Afterwards it saves all
 * remote config values as an "abtest" cookie, whether or not the fetch succeeded.
 */
package com.renrito.intro

import app.cookie.CookieHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import log.Logger
import app.telemetry.RemoteConfigManager

suspend fun CoroutineScope.abTestCoroutine(activity: Act_Intro) = runCatching {

    withTimeout(3_000) {

        // 파이어베이스 AB
        fetchAbTestCoroutine(activity)
    }
}.onFailure {
    Logger.w("#ACT_Intro", "initialize exception: ${it.message}")
}.also {
    // ABTEST value cookie에 저장
    CookieHelper.setCookie("abtest=" + RemoteConfigManager.getAllToJsonString(activity.applicationContext, true, true))
}
