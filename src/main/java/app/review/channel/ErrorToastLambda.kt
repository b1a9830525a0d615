/*
 * Function object that shows a fixed info-icon toast on the fragment when invoked.
 */
package app.review.channel

import toast.toastInfoIcon

internal class ErrorToastLambda(
    private val fragment: Review3ChannelMainFragment
) : () -> Unit {
    override fun invoke() {
        fragment.toastInfoIcon("게시물 호출시 알수 없는 오류가 발생되었습니다.")
    }
}
