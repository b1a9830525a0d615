/*
 * Restart lambda for the activity's ListFetchInterval. It calls ListFetchInterval again with the
 * given composer and the stored flags, with bit 0 set and passed through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renrito.setup.debug

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class ListFetchIntervalWrapper(private val activity: FbRemoteConfigInfoActivity, private val changedFlags: Int) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (p2) {
            else -> {
                val changedFlags = changedFlags or 1
                activity.ListFetchInterval(p1, updateChangedFlags(changedFlags))
            }
        }
    }

}
