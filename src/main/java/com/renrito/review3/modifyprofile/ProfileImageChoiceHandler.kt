/*
 * Handles a pick in the profile image choice popup, logging the chosen label to both trackers
 * first. Item id "C0" opens the media host destination, set up for a single photo cropped 1:1
 * under a circle layer. Any other id calls the click handler's netSetModifyProfileImage.
 */
package com.renrito.review3.modifyprofile

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.renrito.media.common.WmpMediaConfig
import com.renrito.review3.common.Review3ChoiceItem
import kotlinx.coroutines.launch
import media.progress.AspectRatio
import media.progress.MediaMode

internal class ProfileImageChoiceHandler(
	private val fragment: Review3SetupProfileFragment,
	private val clickHandler: Review3SetupProfileFragment.ClickHandler,
) : Function1<Review3ChoiceItem, Unit> {
	/**
	 * Each label is the text sent to both trackers for its branch.
	 */
	private val photoStorageLabel = "사진 보관함"
	private val defaultImageLabel = "기본 이미지로 변경"

	override fun invoke(item: Review3ChoiceItem) {
		if (item.id == "C0") {
			fragment.sendEventLogTracking(clickHandler.logName, "설정영역팝업_클릭", "사진변경", listOf(66 to photoStorageLabel))
			fragment.sendCustomClickLogTracking(slot = "21", text = photoStorageLabel)

			// runCatching around navigate drops any exception it throws, for example when the
			// current destination has no such action, so the screen does not crash.
			fragment.viewModel.viewModelScope.launch {
				runCatching {
					fragment.findNavController().navigate(
						Review3SetupProfileNavigation.actionSetupProfileToNavigationGraphWmpMediaHost().actionId,
						WmpMediaConfig()
							.apply {
								fixedRatio = AspectRatio.RATIO_1_VS_1
								isShowCircleLayer = true
								pickMediaType = MediaMode.PHOTO_ONLY
								maximumNumberOfChoices = 1
							}
							.createConfigArgBundle(),
					)
				}
			}
		} else {
			fragment.sendEventLogTracking(clickHandler.logName, "설정영역팝업_클릭", "사진변경", listOf(66 to defaultImageLabel))
			fragment.sendCustomClickLogTracking(slot = "21", text = defaultImageLabel)
			clickHandler.netSetModifyProfileImage()
		}
	}
}
