/*
 * Runs setModifyProfileImageResult through viewModel.visibleOnLoading, passing the click handler
 * along.
 */
package com.renrito.review3.modifyprofile

internal suspend fun Review3SetupProfileFragment.setModifyProfileImage(
    clickHandler: Review3SetupProfileFragment.ClickHandler
) = viewModel.visibleOnLoading {
    setModifyProfileImageResult(clickHandler)
}
