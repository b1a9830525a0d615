/*
 * Wraps one UI action as a Runnable so it can be posted and run later. run switches on the kind
 * given at construction and makes a single call on the target, casting the target only at that
 * moment. Nothing is kept between runs, so the same instance repeats the same call each time it
 * runs.
 */
package cloud.ixmerio.sdk

/**
 * Kinds 0 to 9 call an action on IxmeRioAppInterface. Any other kind needs a IxmeRioSwipePreview
 * target. A mismatched target throws ClassCastException.
 */
class AppInterfaceDispatcher(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as IxmeRioAppInterface).run {
                    runChatInputClick()
                }
            }
            1 -> {
                (target as IxmeRioAppInterface).run {
                    runEnableSwipeDown()
                }
            }
            2 -> {
                (target as IxmeRioAppInterface).run {
                    runSystemInit()
                }
            }
            3 -> {
                (target as IxmeRioAppInterface).run {
                    runDisableSwipeDown()
                }
            }
            4 -> {
                (target as IxmeRioAppInterface).run {
                    runEnterPip()
                }
            }
            5 -> {
                (target as IxmeRioAppInterface).run {
                    runPauseVideo()
                }
            }
            6 -> {
                (target as IxmeRioAppInterface).run {
                    runReloadVideo()
                }
            }
            7 -> {
                (target as IxmeRioAppInterface).run {
                    runPlayVideo()
                }
            }
            8 -> {
                (target as IxmeRioAppInterface).run {
                    // Kind 8 has no dedicated method and instead sends this fixed command string
                    // through sendCommand.
                    sendCommand("SHOW_NATIVE_DEBUG")
                }
            }
            9 -> {
                (target as IxmeRioAppInterface).run {
                    runClose()
                }
            }
            else -> {
                (target as IxmeRioSwipePreview).run {
                    // Every kind outside 0 to 9, negatives included, lands here, so a wrong kind
                    // on an app interface target fails at the cast instead of being ignored.
                    resetToCenterPage()
                }
            }
        }
    }

}
