/*
 * Click handler that asks the activity's view model to set the fetch interval to 0.
 */
package com.renrito.setup.debug

import kotlin.jvm.internal.Lambda

class FetchIntervalResetAction(private val activity: FbRemoteConfigInfoActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.vm.setFetchInterval(activity, 0L)
    }

}
