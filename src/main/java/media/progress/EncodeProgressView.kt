/*
 * Shows a progress overlay inside a caller's ViewGroup and runs a list of ActionTasks in
 * coroutines. In SYNC mode it runs a UI coroutine plus an IO worker; in ASYNC mode it runs one IO
 * worker. execute inflates a fresh binding, tags its root, adds it to the ViewGroup and starts the
 * jobs. removeView and the checkRetry dialog use that tag to find and remove the overlay.
 * resultChannel, resultStateList and retryCount are internal so the helper coroutines and click
 * actions, which receive this instance, can share them. On failure, initRetryView swaps in the
 * failed panel, and checkRetry compares retryCount with retry's limit.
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

class EncodeProgressView(
    private val parentFragmentManager: FragmentManager,
    private val executeType: ExecuteType = ExecuteType.SYNC
): ConfirmDialogHost {
    /**
     * retryMaxCount caps the attempts counted in retryCount; cancelMessage is the dialog text
     * shown once that cap is reached.
     */
    data class Retry(val retryMaxCount: Int, val cancelMessage: String)

    /**
     * cancelJob cancels only the worker coroutine; the SYNC-mode UI launch is cancelled by the
     * next execute.
     */
    private var job: Job? = null
    private var syncUiJob: Job? = null
    private val viewTag = "WmpMediaEncodeProgressView"
    private var _binding: ProgressExecutorDialogBinding? = null
    /**
     * Throws if read before execute has inflated the layout; each execute replaces it with a new
     * binding.
     */
    internal val binding: ProgressExecutorDialogBinding get() = _binding!!

    /**
     * Uses the default rendezvous capacity, so a sender suspends until a receiver takes each
     * result.
     */
    internal val resultChannel = Channel<TaskResult>()
    /**
     * Cleared at the start of each execute, so it holds only the current run's results.
     */
    internal val resultStateList = arrayListOf<TaskResult>()

    /**
     * Applied to the progress text only when non-empty; otherwise the layout's own text stays.
     */
    var progressTextViewInitCaption: String = ""
    var retry: Retry? = null
    /**
     * Attempts so far, compared against retry's limit in checkRetry.
     */
    internal var retryCount = 0

    internal fun cancelJob() {
        // Skips a job that is already cancelled; a null job, before any execute, is a no-op.
        job?.takeIf { !it.isCancelled }?.cancel()
    }

    /**
     * Returns true while retries remain; otherwise shows the cancel dialog and returns false.
     */
    internal fun checkRetry(viewGroup: ViewGroup): Boolean {
        // With no retry set the limit is 0, so the first check already fails: retry = null and
        // retryCount = 0 give 0 <= 0, and the dialog shows. With retryMaxCount 3, it returns true
        // for counts 0 through 2.
        if ((retry?.retryMaxCount ?: 0) <= retryCount) {
            // On confirm, the listener cancels the worker and removes the tagged overlay if it is
            // still attached.
            showConfirmDialog(parentFragmentManager, retry?.cancelMessage ?: "", DialogInterface.OnClickListener { _, _ ->
                cancelJob()
                val alreadyView = viewGroup.findViewWithTag<View>(viewTag)
                if(alreadyView != null) {
                    viewGroup.removeView(alreadyView)
                }
            })
            return false
        }
        return true
    }

    internal fun initRetryView(
        viewGroup: ViewGroup,
        resultCallback: (ResultState, List<TaskResult>) -> Unit,
        onComplete: (() -> Unit)?) {
        // Switches the overlay from the progress panel to the failed panel, reusing the binding
        // from the last execute.
        binding.clFailed.visibility = View.VISIBLE
        binding.clProgress.visibility = View.GONE
        // Retry goes through RemoveViewClickAction, with onComplete defaulting to a no-op.
        binding.vRetry.setOnClickListener(DebouncedClickListener(
            action = RemoveViewClickAction(this, viewGroup, onComplete ?: {})
        ))
        // Cancel here uses the same CancelClickListener as the progress panel's cancel button.
        binding.tvRetryCancel.setOnClickListener(DebouncedClickListener(
            action = CancelClickListener(this, resultCallback, viewGroup)
        ))
    }

    /**
     * Finds the overlay by its tag rather than the binding, and does nothing if it is already
     * gone.
     */
    internal fun removeView(viewGroup: ViewGroup) {
        val alreadyView = viewGroup.findViewWithTag<View>(viewTag)
        if(alreadyView != null) {
            viewGroup.removeView(alreadyView)
        }
    }

    fun execute(
        scope: CoroutineScope,
        viewGroup: ViewGroup,
        actList: List<ActionTask<*>>,
        resultCallback: (ResultState, List<TaskResult>) -> Unit,
        onComplete: (() -> Unit)? = null) {

        // Drops results from any previous run before the new one starts.
        resultStateList.clear()

        val layoutInflater = LayoutInflater.from(viewGroup.context)

        // Inflated with attachToRoot false and added explicitly after tagging, so the root already
        // carries viewTag when it enters the hierarchy.
        ProgressExecutorDialogBinding
            .inflate(layoutInflater, viewGroup, false)
            .also {
                _binding = it
                it.clFailed.visibility = View.GONE
                it.clProgress.visibility = View.VISIBLE
                if(progressTextViewInitCaption.isNotEmpty()) {
                    it.tvProgressStateText.text = progressTextViewInitCaption
                }

                // consume clicks on the overlay so they don't reach the views below
                it.root.setOnClickListener { }
                it.vProgressCancel.setOnClickListener(DebouncedClickListener(
                    action = CancelClickListener(this, resultCallback, viewGroup)
                ))

                // This tag is how removeView and the checkRetry dialog locate the overlay later.
                it.root.tag = viewTag
                viewGroup.addView(it.root)
            }

        if(executeType == ExecuteType.SYNC) {
            // Cancels the previous run's UI coroutine; the previous worker job is only replaced
            // here, not cancelled.
            syncUiJob?.cancel()
            // The UI coroutine runs on scope's own dispatcher while the worker runs on IO; both
            // receive this instance to share the channel and result list.
            syncUiJob = scope.launch { DoSyncCoroutine(actList, this@EncodeProgressView, viewGroup, resultCallback, onComplete, scope).sync() }
            job = scope.launch(Dispatchers.IO) { SyncAllCoroutine(actList, arrayListOf(), this@EncodeProgressView).sync(this) }
        } else {
            // ASYNC uses a single IO coroutine and no separate UI job.
            job = scope.launch(Dispatchers.IO) { doAsyncCoroutine(this@EncodeProgressView, scope, viewGroup, actList, resultCallback, onComplete) }
        }
    }
}
