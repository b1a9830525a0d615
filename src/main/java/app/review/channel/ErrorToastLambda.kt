package app.review.channel

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import toast.toastInfoIcon

internal class ErrorToastLambda(
    private val fragment: Review3ChannelMainFragment
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Shows a fixed info toast; the message never depends on the error.
     */
    override fun invoke() {
        toastInfoIcon(fragment, "게시물 호출시 알수 없는 오류가 발생되었습니다.")
    }
}
