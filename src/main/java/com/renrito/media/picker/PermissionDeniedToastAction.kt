/*
 * Shows an info-icon toast saying that write permission was denied.
 */
package com.renrito.media.picker

import toast.toastInfoIcon

internal class PermissionDeniedToastAction(
    private val fragment: WmpMediaPickerFragment
) {
    operator fun invoke() {
        fragment.toastInfoIcon("쓰기 권한이 거절 됐습니다.")
    }
}
