package com.renrito.intro

import app.analytics3.AnalyticsTracker
import analytics.branch.mapping.BranchManager
import core.EnvironmentInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 스플래시 노출 시간을 설정하여 지연 시간을 준다.
 */
suspend fun CoroutineScope.initSetupCoroutine(activity: Act_Intro) {

    // 환경 초기화
    EnvironmentInitializer.initEnvironment(activity)

    // Branch 관련 값 세팅
    BranchManager.getInstance().setGaCid(AnalyticsTracker.getCid(activity.applicationContext))

    // Holds the splash this long. Because it runs beside the A/B fetch, the longer of the two sets
    // the total wait.
    val waitTime = activity.splashManager.displayDuration
    delay(waitTime)
}
