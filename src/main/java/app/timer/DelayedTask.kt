package app.timer

/**
 * [start] 는 [delayMillis] 후 runnable 을 호출하도록 예약하고, [cancel] 은 그 예약을 취소합니다.
 */
interface DelayedTask {
    /**
     * The delay is in milliseconds. The runnable is only scheduled here and is not run on this
     * call.
     */
    fun start(delayMillis: Long, runnable: () -> Unit)
    fun cancel()
}
