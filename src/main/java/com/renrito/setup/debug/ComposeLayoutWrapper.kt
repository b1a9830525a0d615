/*
 * Re-enters the activity's ComposeLayout with the given composer and the flags saved when this
 * object was made; the suppression allows the call to updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renrito.setup.debug

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class ComposeLayoutWrapper(private val activity: FbRemoteConfigInfoActivity, private val changedFlags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (p2) {
            else -> {
                // Bit 0 is set on the stored flags; the incoming p2 is not read.
                val changedFlags = changedFlags or 1
                activity.ComposeLayout(p1, updateChangedFlags(changedFlags))
            }
        }
    }

}
