/*
 * Reacts to a finished media task by disabling the fragment's back-press block. Only on COMPLETED
 * does it save the resulting media and finish the module.
 */
package com.renrito.media.applycommonfilter

import com.renrito.media.picker.entity.LocalMedia
import media.progress.ResultState
import media.progress.TaskResult

internal class MediaSelectionHandler(
    private val fragment: WmpMediaApplyCommonFilterFragment,
    private val clickHandler: WmpMediaApplyCommonFilterFragment.ApplyCommonFilterClickHandler
) {
    operator fun invoke(state: ResultState, retMediaList: List<TaskResult>) {
        fragment.hwBackPressBlock.isEnabled = false
        if (state == ResultState.COMPLETED) {
            // Registers the release of the results' resources as the click handler's
            // onDestroyModuleProc.
            clickHandler.onDestroyModuleProc = ReleaseMediaAction(retMediaList)
            with(clickHandler) {
                // Each result's data is cast to LocalMedia before saving.
                fragment.saveAndFinishMedialModule(
                    fragment.navViewModel,
                    retMediaList.map { it.data as LocalMedia }
                )
            }
        }
    }
}
