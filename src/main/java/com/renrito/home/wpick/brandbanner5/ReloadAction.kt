/*
 * Adapts the activity's request call into a plain () -> Unit callback.
 */
package com.renrito.home.wpick.brandbanner5

internal class ReloadAction(private val activity: BrandBanner5Activity) : () -> Unit {
    override fun invoke() {
        activity.request()
    }
}
