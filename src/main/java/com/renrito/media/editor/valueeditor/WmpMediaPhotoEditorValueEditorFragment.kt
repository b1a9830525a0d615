/*
 * Shows one photo so the user can adjust either its brightness or its contrast with a seek bar,
 * and returns the chosen value to the previous navigation entry. onCreate copies the navigation
 * arguments into the view model, or leaves if they are missing. onCreateView builds the view once,
 * loads the bitmap off the main thread, applies the earlier filter and restores the seek bar. The
 * seek bar listener previews each change as a color filter on the image view. The complete action
 * writes the result into the previous entry's saved state before popping.
 */
package com.renrito.media.editor.valueeditor

import trace.TraceLogger.addTrace
import imagefilter.FilterType
import app.media.binding.PhotoEditorValueEditorBinding
import app.media.edit.MediaFilterApplier
import app.media.edit.MediaProcessor
import res.R
import app.util4.getScreenWidth
import util.px
import app.util5.ifNotNull
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import media.editor.EditorValueEditorFragmentArgs
import media.editor.EditorViewModel
import media.progress.DelayBlockBackFragment
import imagefilter.BrightnessContrastFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.toastInfoIcon

class WmpMediaPhotoEditorValueEditorFragment :
    DelayBlockBackFragment(),
    BrightnessContrastFilter,
    MediaFilterApplier,
    MediaProcessor {

    /**
     * Inflated only on the first onCreateView; later calls reuse it, so listeners and the loaded
     * image survive view recreation.
     */
    private lateinit var binding: PhotoEditorValueEditorBinding

    /**
     * Assigned from the IO coroutine once the media has been decoded; stays null if loading yields
     * nothing.
     */
    private var photoBitmap: Bitmap? = null

    private val viewModel by viewModels<EditorViewModel>()

    private val navArgs: EditorValueEditorFragmentArgs by navArgs()

    private val clickHandler by lazy { ClickHandler() }

    /**
     * Codes compared with viewModel.editValueType; only the brightness code picks the brightness
     * seek bar, and any other value is handled as contrast by the layout, the listener and the
     * result.
     */
    companion object {
        const val ARG_VALUE_BRIGHTNESS = 98
        const val ARG_VALUE_CONTRAST = 99
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pops right away when there is no media or the ratio is exactly 0f, because the ratio
        // later sizes the image view.
        if (navArgs.media == null || navArgs.ratio == 0.0f) {
            toastInfoIcon("넘겨 받은 미디어나 비율 정보가 없습니다.")
            findNavController().popBackStack()
        } else {
            // The null case is handled by the branch above.
            viewModel.media = navArgs.media!!
            viewModel.ratio = navArgs.ratio
            viewModel.appliedFilterType = navArgs.metaData.appliedFilterType
            viewModel.editValueType = navArgs.metaData.willValueEditType
            viewModel.appliedBrightnessProgress = navArgs.metaData.appliedBrightnessProgress
            viewModel.appliedContrastProgress = navArgs.metaData.appliedContrastPercent
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Skips inflation and listener setup when the binding already exists from an earlier view.
        if (!::binding.isInitialized) {
            binding = PhotoEditorValueEditorBinding.inflate(inflater, container, false)
            binding.apply {
                {
                    this.clickHandler = this@WmpMediaPhotoEditorValueEditorFragment.clickHandler
                    this.viewModel = this@WmpMediaPhotoEditorValueEditorFragment.viewModel
                    this.lifecycleOwner = viewLifecycleOwner
                    // Any type other than the two codes gets an empty title.
                    this.toolName = when (this@WmpMediaPhotoEditorValueEditorFragment.viewModel.editValueType) {
                        ARG_VALUE_BRIGHTNESS -> requireContext().getString(R.string.wmp_media_brightness)
                        ARG_VALUE_CONTRAST -> requireContext().getString(R.string.wmp_media_contrast)
                        else -> ""
                    }
                    if (this@WmpMediaPhotoEditorValueEditorFragment.viewModel.editValueType == ARG_VALUE_BRIGHTNESS) {
                        binding.valueSeekbarBrightness.visibility = View.VISIBLE
                        binding.valueSeekbarContrast.visibility = View.GONE
                    } else {
                        binding.valueSeekbarBrightness.visibility = View.GONE
                        binding.valueSeekbarContrast.visibility = View.VISIBLE
                    }
                }.invoke()
            }

            // Decodes on Dispatchers.IO and moves to Main only to touch views.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                photoBitmap = loadBitmapFromImageMediaData(requireContext(), viewModel.media)
                photoBitmap?.let {
                    // A mutable copy kept as the base image; the seek listener does nothing until
                    // this is set, so moves made during loading are not previewed.
                    viewModel.originBitmap = it.copy(it.config, true)

                    // With I_NORMAL the bitmap is shown as decoded; otherwise the previously
                    // applied filter is applied again so the preview matches the earlier edit.
                    val newMediaInfo = if (viewModel.appliedFilterType == FilterType.I_NORMAL) {
                        it
                    } else {
                        requireContext().applyFilter(it, viewModel.appliedFilterType)
                    }
                    withContext(Dispatchers.Main) {
                        // Target width is the screen width minus twice 20f.px, with height derived
                        // from the ratio passed in.
                        binding.ivPhoto.applyHeightRatio(
                            binding.root.context.getScreenWidth() - (20f.px * 2).toInt(),
                            viewModel.ratio
                        )
                        binding.ivPhoto.setImageBitmap(newMediaInfo)
                        // Restores the saved progress for the value being edited; if the listener
                        // is already set and the bar's value changes, Android calls
                        // onProgressChanged, which redraws the preview at that value.
                        viewModel.currentProgress = if (viewModel.editValueType == ARG_VALUE_BRIGHTNESS) viewModel.appliedBrightnessProgress else viewModel.appliedContrastProgress
                        setSeekBarProgress(viewModel.currentProgress)
                    }
                }
            }

            val onSeekbarChangeListener = object : SeekBar.OnSeekBarChangeListener {
                // fromUser is ignored, so programmatic progress changes also update the preview.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    viewModel.originBitmap?.let {
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            // The edited value uses the live progress and the other keeps its
                            // applied progress, so both adjustments combine; for example, editing
                            // brightness at 70 with applied contrast 50 uses brightness(70) and
                            // contrast(50).
                            val brightAndContrast = if (viewModel.editValueType == ARG_VALUE_BRIGHTNESS) {
                                getBrightnessValueOnChangeProgress(progress) to getContrastValueOnChangeProgress(
                                    viewModel.appliedContrastProgress
                                )
                            } else {
                                getBrightnessValueOnChangeProgress(viewModel.appliedBrightnessProgress) to getContrastValueOnChangeProgress(
                                    progress
                                )
                            }
                            val newColorFilter =
                                getColorFilterBrightAndContrast(brightAndContrast.first, brightAndContrast.second)
                            // Updated on every change; onClickComplete compares it with the
                            // applied value.
                            viewModel.currentProgress = progress
                            withContext(Dispatchers.Main) {
                                // Only the view's color filter changes; originBitmap's pixels stay
                                // as they are.
                                binding.ivPhoto.colorFilter = newColorFilter
                            }
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            }

            // Only the visible bar gets the listener.
            if (viewModel.editValueType == ARG_VALUE_BRIGHTNESS) {
                binding.valueSeekbarBrightness.setOnSeekBarChangeListener(onSeekbarChangeListener)
            } else {
                binding.valueSeekbarContrast.setOnSeekBarChangeListener(onSeekbarChangeListener)
            }
        } else {
            // Rebinds the reused binding to the new view lifecycle.
            binding.lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    /**
     * Writes to the bar that matches the current edit type.
     */
    private fun setSeekBarProgress(progress: Int) {
        if (viewModel.editValueType == ARG_VALUE_BRIGHTNESS) {
            binding.valueSeekbarBrightness.progress = progress
        } else {
            binding.valueSeekbarContrast.progress = progress
        }
    }

    override fun onResume() {
        super.onResume()
        // Records the simple class name on every resume.
        addTrace(this::class.java.simpleName)
    }

    inner class ClickHandler {
        fun onClickCancel() {
            // Leaves without writing a result.
            findNavController().popBackStack()
        }

        fun onClickComplete() {
            // When no previous entry exists, nothing is written, but the fragment still pops.
            findNavController().previousBackStackEntry?.savedStateHandle.ifNotNull { stateHandle ->
                val appliedProgress = if (viewModel.editValueType == ARG_VALUE_BRIGHTNESS) viewModel.appliedBrightnessProgress else viewModel.appliedContrastProgress
                // A result is written only when the progress differs from the applied value;
                // brightness goes in the first argument and contrast in the second, with the first
                // left null.
                if (appliedProgress != viewModel.currentProgress) {
                    if (viewModel.editValueType == ARG_VALUE_BRIGHTNESS) {
                        stateHandle["RETURN_KEY_VALUE_EDIT_RESULT"] = EditorResultData(viewModel.currentProgress)
                    } else {
                        stateHandle["RETURN_KEY_VALUE_EDIT_RESULT"] = EditorResultData(null, viewModel.currentProgress)
                    }
                } else {
                    // Unchanged progress stores null under the same key, which replaces any
                    // earlier result there.
                    stateHandle["RETURN_KEY_VALUE_EDIT_RESULT"] = null
                }
            }
            findNavController().popBackStack()
        }
    }
}
