/*
 * Waits, then writes a version label built from the app version, the build time formatted as
 * month-day-hour and a fixed suffix, and replaces the title's touch listener with a click
 * dispatcher.
 */
package com.renrito.setup

import android.annotation.SuppressLint
import com.renrito.BuildConfig as SetupVariable
import kotlinx.coroutines.delay
import app.setup.listener.ClickDispatcher
import app.ad.id.AppUtils
import java.text.SimpleDateFormat

class VersionLabelLoader(private val activity : SetupActivity) {
    suspend fun load() {
        // 5초 후 버전 정보를 표시한다
        delay(5000)

        // Example: a build time of March 5 at 14:00 formats as 0305-14.
        @SuppressLint("SimpleDateFormat") val format = SimpleDateFormat("MMdd-HH")
        val versionTime = format.format(SetupVariable.BUILD_TIME)
        val versionInfo = "ver ${AppUtils.getVersion(activity)} (${versionTime})[S] 66b91211a0"

        activity.binding.tvVersion.text = versionInfo

        activity.binding.tvVersionTitle.setOnTouchListener(null)
        activity.binding.tvVersionTitle.setOnClickListener(ClickDispatcher(activity, 0))
    }
}
