package com.renrito.review3.common

import android.view.View

/**
 * 다이얼로그 클릭 리스너
 *
 * @param callback 클릭 시 실행할 콜백
 * @param action 실행할 동작을 고르는 값
 */
class ReviewDialogClickListener(
    val callback: () -> Unit,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only actions 0 to 3 go through a helper, which also gets the clicked view, possibly
        // null.
        when (action) {
            0 -> invokeMassageConfirmClick(callback, v)
            1 -> invokeNetworkErrorRetryClick(callback, v)
            2 -> invokeNetworkErrorCancelClick(callback, v)

            3 -> invokeNetworkErrorRetryNestedClick(callback, v)

            // From 4 up, and for any unlisted value, the callback runs directly.
            4 -> callback()
            5 -> callback()
            6 -> callback()

            7 -> callback()
            8 -> callback()
            9 -> callback()
            10 -> callback()
            else -> callback()
        }
    }
}
