/*
 * Click handler that sets the view model's fetch interval to 21600, which is 6 × 3600.
 */
package com.renrito.setup.debug

import kotlin.jvm.internal.Lambda

class FetchIntervalSixHourAction(private val activity: FbRemoteConfigInfoActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.vm.setFetchInterval(activity, 21600L)
    }

}
