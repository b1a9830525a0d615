/*
 * Shows a progress overlay inside a caller-supplied ViewGroup and runs a list of progress tasks in
 * coroutines, letting the user cancel or retry. execute inflates the binding, tags and adds its
 * root, cancels any earlier jobs, then launches a syncMediaCoroutine job and an IO-dispatched
 * DoSyncCoroutine2 job. Both jobs are recorded in launchedJob so that cancelProgressTask stops
 * them together. Tasks are walked by index through nextAction, and checkRetry weighs retryCount
 * against the Retry limit.
 */
package media.progress

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.media.binding.ProgressExecutorDialogBinding
import app.util4.DebouncedClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class MediaEncodeProgressView(
    private val parentFragmentManager: FragmentManager,
    internal val baseActList: List<ProgressTask<*>>,
) : ConfirmDialogHost {
    /**
     * When null, the limit counts as 0, so checkRetry returns false while retryCount is 0 or
     * above.
     */
    var retry: Retry? = null


    var retryCount = 0


    /**
     * A separate copy of baseActList, but nextAction indexes baseActList rather than this list.
     */
    val actList = baseActList.toList()
    private var _binding: ProgressExecutorDialogBinding? = null
    /**
     * Throws until execute has inflated the layout, so initRetryView must only run after execute.
     */
    internal val binding get() = _binding!!

    /**
     * Set on the inflated root in execute and looked up again by removeView.
     */
    val tag = "WmpMediaEncodeProgressView"

    internal val progressChannel = Channel<Pair<Int, ProgressTask<*>>?>()

    val resultStateList = mutableListOf<TaskResult>()

    /**
     * Does nothing if no view with the tag is found.
     */
    fun removeView(viewGroup: ViewGroup) {
        val view = viewGroup.findViewWithTag<View?>(tag)
        view?.let { viewGroup.removeView(it) }
    }

    data class Retry(val retryMaxCount: Int, val cancelMessage: String)


    /**
     * Clearing the list after cancelling keeps finished or cancelled jobs from piling up across
     * runs.
     */
    internal fun cancelProgressTask() {
        launchedJob.forEach { if (it.isActive) it.cancel() }
        launchedJob.clear()
    }

    internal val launchedJob = mutableListOf<Job>()

    var progressTextViewInitCaption: String = ""
    internal var progressValue = 1.0
    var progressMax = 1.0

    /**
     * Returns false once the retry limit is reached; the user is then asked to cancel instead.
     */
    internal fun checkRetry(viewGroup: ViewGroup): Boolean {
        // With retryMaxCount 3, a retryCount of 3 shows the dialog and returns false, while a
        // retryCount of 2 returns true.
        if ((retry?.retryMaxCount ?: 0) <= retryCount) {
            val cancelMessage = retry?.cancelMessage ?: ""
            showConfirmDialog(
                parentFragmentManager,
                cancelMessage,
                DialogInterface.OnClickListener { _, _ ->
                    cancelProgressTask()
                    removeView(viewGroup)
                }
            )
            return false
        }
        return true
    }

    fun doAsyncProcessMedia(scope: CoroutineScope, nextAction: Pair<Int, ProgressTask<*>>) {
        // Tracked so that cancelProgressTask also stops this job.
        val job = scope.launch { AsyncProcessMediaCoroutine(nextAction, scope, this@MediaEncodeProgressView) }
        launchedJob.add(job)
    }

    internal fun nextAction(index: Int): Pair<Int, ProgressTask<*>>? {
        // With 3 tasks, index 1 gives (2, third task) and index 2 gives null; an empty list gives
        // null for any index of -1 or more.
        if (index >= baseActList.size - 1) {
            return null
        }
        val next = index + 1
        return Pair(next, baseActList[next])
    }

    internal fun initRetryView(
        viewGroup: ViewGroup,
        resultCallback: (ResultState, List<TaskResult>) -> Unit,
        onComplete: (() -> Unit)?,
    ) {
        // Swaps to the failed layout. Retry cancels the jobs, removes the overlay, then runs
        // onComplete; cancel reports CANCEL instead.
        binding.clFailed.visibility = View.VISIBLE
        binding.clProgress.visibility = View.GONE
        binding.vRetry.setOnClickListener(
            DebouncedClickListener {
                cancelProgressTask()
                removeView(viewGroup)
                onComplete?.invoke()
            }
        )
        binding.tvRetryCancel.setOnClickListener(
            DebouncedClickListener {
                cancelProgressTask()
                resultCallback(ResultState.CANCEL, resultStateList)
                removeView(viewGroup)
            }
        )
    }


    fun execute(
        scope: CoroutineScope,
        viewGroup: ViewGroup,
        resultCallback: (ResultState, List<TaskResult>) -> Unit,
        onComplete: (() -> Unit)? = null,
    ) {

        // Keeps results from an earlier run out of this run's callbacks.
        resultStateList.clear()

        val fg = LayoutInflater.from(viewGroup.context)
        _binding = ProgressExecutorDialogBinding.inflate(fg, viewGroup, false)


        binding.apply {
            clFailed.visibility = View.GONE
            clProgress.visibility = View.VISIBLE

            if (progressTextViewInitCaption.isNotEmpty()) {
                tvProgressStateText.text = progressTextViewInitCaption
            }
            // An empty listener makes the overlay consume taps so they do not reach the views
            // beneath it.
            root.setOnClickListener { }
            vProgressCancel.setOnClickListener(
                DebouncedClickListener {
                    cancelProgressTask()
                    resultCallback(ResultState.CANCEL, resultStateList)
                    removeView(viewGroup)
                }

            )
            root.setTag(tag)
            viewGroup.addView(this.root)

        }

        // Stops jobs left from a previous execute before the new ones are added to the same list.
        cancelProgressTask()

        val awaitedJobs = scope.launch {
            syncMediaCoroutine(this@MediaEncodeProgressView, scope, viewGroup, resultCallback, onComplete)
        }

        launchedJob.add(awaitedJobs)

        val doSyncJob = scope.launch(Dispatchers.IO) { DoSyncCoroutine2(this@MediaEncodeProgressView).doSync(this) }
        launchedJob.add(doSyncJob)
    }
}
