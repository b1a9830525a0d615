/*
 * Handles an unexpected media error from the crop view while the fragment is alive by showing an
 * info toast and popping the editor off the back stack.
 */
package com.renrito.media.editor.photo

import androidx.navigation.fragment.findNavController
import media.progress.MediaErrorListener
import toast.toastInfoIcon
import viewutil.isAliveFragment

class MediaErrorHandler(private val fragment: WmpMediaPhotoEditorFragment) :
    MediaErrorListener {

    override fun onMediaUnExpectedError() {
        with(fragment) {
            if (isAliveFragment(this)) {
                toastInfoIcon("에기치 못한 에러가 발생되었습니다.")
                findNavController().popBackStack()
            }
        }
    }
}
