/*
 * Runs a video encode for the media given in the navigation arguments inside a progress dialog
 * that cannot be dismissed, then returns the result through navigation. startCompose builds a
 * VideoEncoder on an IO coroutine. The encoder's listener callbacks push progress and status into
 * ProgressStatusViewModel, which the inflated binding observes. On completion, the output path,
 * resolution, mute flag and an extracted cover image are written onto the media, and
 * finishWithMedia routes it back. Failures show a retry state until the retry count passes
 * maxRetries, and onDestroyView cancels both the encoder and the coroutine.
 */
package com.renrito.media.editor.video.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.renrito.media.picker.entity.LocalMedia
import app.util4.DrawableIds
import app.media.binding.ProgressDialogBinding
import app.media.encoder.VideoEncoder
import app.imagecrop.ImageCropper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.Logger
import media.progress.MediaSettingsViewModel
import media.progress.RetryListener
import media.progress.WmpMediaUtils
import app.media.dialog.LocalMediaModule
import app.resources4.MediaStyles
import app.resources4.ViewIds
import app.player.VideoComposeArgs
import toast.IconToastUtil
import trace.TraceLogger

class VideoComposeDialogFragment : DialogFragment(), LocalMediaModule, ImageCropper {
    companion object {
        /**
         * Held in the companion, so it is shared by all instances; onFailed compares this
         * fragment's retryCount against it, so with 4 the fifth failure ends the flow.
         */
        private var maxRetries = 4

        const val TAG = "#VideoComposeDlg"
    }

    private val args by navArgs<VideoComposeArgs>()
    /**
     * Scoped to the navigation graph and shared with its other destinations; it supplies
     * moduleConfig for encoding and cover saving and receives the result in
     * saveAndFinishMedialModule.
     */
    private val navViewModelLazy = navGraphViewModels<MediaSettingsViewModel>(ViewIds.navigation_graph_wmp_media_host)

    /**
     * Fragment-scoped progress and status that the dialog layout binds to.
     */
    private val viewModelLazy = viewModels<ProgressStatusViewModel>()
    private var binding: ProgressDialogBinding? = null
    private val clickHandlerLazy = lazy { ClickHandler() }
    /**
     * Counts failed attempts for this fragment; Retry does not clear it, so failures add up across
     * retries.
     */
    private var retryCount = 0
    /**
     * Encoder of the current attempt, assigned on the main thread once built so the cancel and
     * destroy paths can stop it.
     */
    private var composer: VideoEncoder? = null
    /**
     * In multi-select mode the media, or null on failure, is stored in the apply_filter entry's
     * savedStateHandle under RETURN_KEY_MODIFIED_MEDIA, and the back stack is popped up to and
     * including video_editor; otherwise the result is wrapped in a one-item list, or passed as
     * null, to the module's save-and-finish.
     */
    private fun finishWithMedia(media: LocalMedia?) {
        if (args.isMultiSelect) {
            findNavController().getBackStackEntry(ViewIds.apply_filter).savedStateHandle["RETURN_KEY_MODIFIED_MEDIA"] = media
            findNavController().popBackStack(ViewIds.video_editor, true)

        } else {
            this@VideoComposeDialogFragment.saveAndFinishMedialModule(navViewModelLazy.value, media?.let { arrayListOf(it) })
        }
    }

    private var composeJob: Job? = null
    /**
     * Does nothing when no source media was passed. An active earlier job is cancelled first, so a
     * retry replaces the previous attempt rather than running beside it.
     */
    private fun startCompose() {
        val media = args.srcMedia ?: return
        if (composeJob?.isActive == true)
            composeJob?.cancel()

        // Read here on the main thread, since requireContext throws once the fragment is detached.
        val ctx = requireContext()
        composeJob = CoroutineScope(Dispatchers.IO).launch {
            // Kept so the listener callbacks, which run outside this coroutine, can check that
            // this attempt is still active before touching the UI.
            val composeScope = this
            val encoder = VideoEncoder().apply {
                // Encodes dstMedia when present, otherwise the source media, applying the ratio
                // and mute flag.
                mediaInfo(ctx, args.dstMedia ?: media, navViewModelLazy.value.moduleConfig, args.ratio, args.isMute)
                listener(object : VideoEncoder.VideoEncoderListener {
                    override fun onProgress(fraction: Double) {
                        if (composeScope.isActive) {
                            CoroutineScope(Dispatchers.Main).launch {
                                // The fraction runs from 0 to 1 and becomes a whole percent; for
                                // example, 0.426 gives 42.
                                viewModelLazy.value.setProgress((fraction * 100).toInt())
                            }
                        }
                    }

                    override fun onCompleted() {
                        Logger.d(TAG, "onCompleted() called")
                        if (composeScope.isActive) {
                            CoroutineScope(Dispatchers.IO).launch {
                                // The result is written onto the same media object that was
                                // encoded.
                                val tmp = args.dstMedia ?: media
                                outputResolution?.let { tmp.width = it.width }
                                outputResolution?.let { tmp.height = it.height }
                                tmp.isCompressed = true
                                tmp.compressPath = destPath
                                tmp.isVideoMute = args.isMute

                                // A cover frame is taken at clipStartMs from the output file and
                                // saved as a new .jpg; this step is skipped when the fragment has
                                // no context or no frame comes back.
                                context?.let { ctx ->
                                    ctx.getCoverImageFromVideo(Uri.parse(destPath), clipStartMs)?.let { bitmap ->
                                        val coverPath = WmpMediaUtils.createFileFromMimeType(ctx, ".jpg").absolutePath
                                        tmp.coverPath = coverPath
                                        saveImage(ctx, bitmap, coverPath, navViewModelLazy.value.moduleConfig)
                                    }
                                }

                                // Switches to the main thread for the view model update and
                                // navigation.
                                withContext(Dispatchers.Main) {
                                    viewModelLazy.value.setProgress(100)
                                    finishWithMedia(tmp)
                                }
                            }
                        }
                    }

                    override fun onCanceled() {
                        if (composeScope.isActive) {
                            CoroutineScope(Dispatchers.Main).launch {
                                // runCatching keeps a failed dismissal from throwing out of this
                                // coroutine.
                                runCatching {
                                    dismissAllowingStateLoss()
                                }
                            }
                        }
                    }

                    override fun onFailed(e: Exception) {
                        if (composeScope.isActive) {
                            CoroutineScope(Dispatchers.Main).launch {
                                // Pre-increment with maxRetries 4: failures one to four set FAILED
                                // and reset progress to 0 so the user can retry, while the fifth
                                // returns null and shows a toast.
                                if (++retryCount > maxRetries) {
                                    finishWithMedia(null)
                                    IconToastUtil.showToast(
                                        context,
                                        "\uc5c5\ub85c\ub4dc\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \ub2e4\ub978 \uc774\ubbf8\uc9c0/\ub3d9\uc601\uc0c1\uc744 \uc120\ud0dd\ud558\uac70\ub098 \uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc138\uc694.",
                                        icon = DrawableIds.toast_info_icon
                                    )
                                } else {
                                    viewModelLazy.value.setStatus(ProgressStatusViewModel.Status.FAILED)
                                    viewModelLazy.value.setProgress(0)
                                }
                            }
                        }
                        // The stack trace is logged even when the attempt is no longer active.
                        Logger.printStackTrace(e)
                    }
                })
            }
            withContext(Dispatchers.Main) { composer = encoder }
            // Skips the start if the job was cancelled while the encoder was being set up.
            if (isActive) encoder.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TraceLogger.addTrace("AVComposer")
        setStyle(STYLE_NORMAL, MediaStyles.WmpComposeDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        try {
            // swallow the back key so the dialog cannot be dismissed while composing
            dialog.setOnKeyListener { _, _, event ->
                event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK
            }
            // With the key listener above, neither back nor a touch outside closes the dialog, so
            // only the cancel handler or the result path ends it.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background leaves only the layout's own content visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = ProgressDialogBinding.inflate(inflater, container, false).apply {
            viewModel = viewModelLazy.value
            clickHandler = clickHandlerLazy.value
            lifecycleOwner = viewLifecycleOwner
        }

        // The compose starts with each view creation, so a recreated view begins a new attempt.
        startCompose()

        return binding!!.root
    }

    /**
     * Stops the encoder and its coroutine so no callback updates a view that is gone, then
     * releases the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        composer?.cancel()
        composer = null

        composeJob?.cancel()
        composeJob = null
        binding = null
    }

    /**
     * Receives the dialog's button clicks through the binding.
     */
    inner class ClickHandler: RetryListener {
        /**
         * Cancels and drops the encoder, then closes the dialog; the coroutine itself is cancelled
         * in onDestroyView.
         */
        override fun onClickCancel() {
            composer?.cancel()
            composer = null
            dismissAllowingStateLoss()
        }

        /**
         * Sets the status back to PROGRESS before starting a fresh attempt, which cancels any job
         * that is still active.
         */
        override fun onClickRetry() {
            viewModelLazy.value.setStatus(ProgressStatusViewModel.Status.PROGRESS)
            startCompose()
        }
    }
}
