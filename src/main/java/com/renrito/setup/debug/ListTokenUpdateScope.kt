/*
 * Wraps the activity's ListToken composable in an object that callers invoke like a composable
 * function.
 */
package com.renrito.setup.debug

import androidx.compose.runtime.Composable

// Recomposes the activity's token section.
class ListTokenUpdateScope constructor(
    private val activity: FbRemoteConfigInfoActivity
) {
    @Composable
    operator fun invoke() {
        activity.ListToken()
    }
}
