/*
 * Runs the profile visibility toggle inside the view model's visibleOnLoading block.
 */
package com.renrito.review3.home

/** 프로필 접근성 API */
internal suspend fun SetProfileAccessibilityContinuation(f: Review3ChannelHomeFragment) {
    f.viewModel.visibleOnLoading {
        SetProfileAccessibilityResultContinuation(f)
    }
}
