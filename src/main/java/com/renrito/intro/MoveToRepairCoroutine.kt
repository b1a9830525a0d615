/*
 * Opens RepairActivity with a fade transition and finishes the intro screen. It then cancels the
 * receiver scope so the remaining intro work stops.
 */
package com.renrito.intro

import android.content.Intent
import com.renrito.intro.repair.RepairActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * RepairActivity 이동
 */
fun CoroutineScope.moveToRepairCoroutine(activity: Act_Intro) {
    activity.startActivity(Intent(activity, RepairActivity::class.java))
    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    activity.finish()
    cancel() // 코루틴 취소
}
