package task

/** Runs the fragment's pull-to-refresh timeout handler; [kind] tells the posting place apart. */
class PullToRefreshTimeoutTask(private val onTimeout: () -> Unit, private val kind: Int) : Runnable {
    override fun run() {
        onTimeout()
    }
}
