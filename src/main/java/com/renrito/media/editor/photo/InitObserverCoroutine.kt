/*
 * Feeds each current-tab value from the view model to a StickerStateCollector.
 */
package com.renrito.media.editor.photo

internal suspend fun WmpMediaPhotoEditorFragment.initObserverCoroutine() {
    viewModel.currentTab.collect(StickerStateCollector(this))
}
