/*
 * Shows an info-icon toast with a fixed message, then pops the navigation back stack and returns
 * whether anything was popped.
 */
package com.renrito.media.applycommonfilter

import androidx.navigation.fragment.findNavController
import toast.toastInfoIcon

internal class ToastAndPopCoroutine(private val fragment: WmpMediaApplyCommonFilterFragment) {
    suspend operator fun invoke(): Boolean {
        fragment.toastInfoIcon("이미지를 불러오는 중 예상치 않은 문제가 발생되었습니다.")
        return fragment.findNavController().popBackStack()
    }
}
