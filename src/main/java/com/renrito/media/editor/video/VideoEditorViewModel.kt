/*
 * Holds the editor's current mode and mute flag as state flows that the UI observes. The setters
 * replace the values, and assigning an equal value emits nothing.
 */
package com.renrito.media.editor.video

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VideoEditorViewModel : ViewModel() {

    /**
     * Each mode has an index and a display title.
     */
    enum class EditorMode(val index: Int, val title: String) {
        Filter(0, "필터"),
        Trim(1, "다듬기")
    }

    private val _mode = MutableStateFlow(EditorMode.Filter)
    /**
     * Read-only view of the same flow, so only setMode can change it.
     */
    val mode = _mode as StateFlow<EditorMode>

    private val _mute = MutableStateFlow(false)
    val isMute = _mute as StateFlow<Boolean>

    fun setMode(mode: EditorMode) {
        _mode.value = mode
    }

    fun setMute(enable: Boolean) {
        _mute.value = enable
    }
}
