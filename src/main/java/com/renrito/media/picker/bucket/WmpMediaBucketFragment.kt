/*
 * Shows the device's media albums for picking one. On first view creation it inflates and keeps
 * the binding, attaches a BucketAdapter and asks for storage read permission. The album list loads
 * only after that permission is granted. Picking an album writes it into the back stack's saved
 * state and pops back. The binding lives until onDestroy, so a recreated view reuses it.
 */
package com.renrito.media.picker.bucket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import viewutil.isAliveFragment
import app.media.binding.MediaBucketPickerBinding
import app.media.dialog.CommonPopUpDialog
import app.media.dialog.PopUpConfig
import extension.setBackStackSavedStateValue
import app.permission.PermissionResult as PermissionState
import com.renrito.R
import trace.TraceLogger
import com.renrito.media.picker.bucket.data.WmpMediaBucketData
import com.renrito.utils.permission.PermissionRequester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.bucket.BucketFragmentArgs
import media.bucket.MediaBucketViewModel
import media.progress.DelayBlockBackFragment
import media.progress.MediaSettingsViewModel

class WmpMediaBucketFragment : DelayBlockBackFragment(), PermissionRequester {

    /**
     * Kept across view recreation and nulled only in onDestroy, so onCreateView can reuse an
     * existing binding.
     */
    internal var binding: MediaBucketPickerBinding? = null
    lateinit var listAdapter: BucketAdapter

    /**
     * The factory builds the view model from the content resolver and the module config of the
     * navigation-graph-scoped settings view model, so it needs an attached context on first
     * access.
     */
    val viewModel: MediaBucketViewModel by viewModels(factoryProducer = {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val viewModel =
                    MediaBucketViewModel(requireContext().contentResolver, navViewModel.moduleConfig)
                return viewModel as T
            }
        }
    })

    internal val navViewModel: MediaSettingsViewModel by navGraphViewModels(R.id.navigation_graph_wmp_media_host)
    val navArgs by navArgs<BucketFragmentArgs>()

    internal val clickHandler by lazy { ClickHandler() }

    inner class ClickHandler {
        fun onClickAlbum(item: WmpMediaBucketData) {
            // The chosen album is stored under this key before popping, so the previous
            // destination can read it once it is back on top.
            this@WmpMediaBucketFragment.setBackStackSavedStateValue("RETURN_KEY_CHOOSE_BUCKET", item)
            findNavController().popBackStack()
        }

        fun onClickClose() {
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflation and the permission request run only when no binding exists yet, so a recreated
        // view neither re-asks for permission nor reloads albums.
        if (binding == null) {
            binding = MediaBucketPickerBinding.inflate(inflater, container, false).apply {
                clickHandler = this@WmpMediaBucketFragment.clickHandler
                viewModel = this@WmpMediaBucketFragment.viewModel
                lifecycleOwner = viewLifecycleOwner

                listAdapter = BucketAdapter(this@WmpMediaBucketFragment.clickHandler)
                rcList.adapter = listAdapter

                tvTitle.text = navArgs.displayName
            }

            // Albums are loaded only once storage read access is granted.
            checkAndRequestStorageReadPermission { permission ->
                when (permission) {
                    PermissionState.GRANTED -> onLoadMediaList()

                    // Any refusal simply closes the picker by popping back.
                    PermissionState.DENIED,
                    PermissionState.COMPLETE_DENIED -> clickHandler.onClickClose()

                    // Permission was refused earlier, so a dialog offers the settings screen or
                    // closing. It is shown only while the fragment is still alive.
                    PermissionState.ALREADY_DENIED -> {
                        if (isAliveFragment()) {
                            CommonPopUpDialog.show(parentFragmentManager, PopUpConfig().apply {
                                description = "접근 권한이 거부되어 있습니다.\n기기 설정에서 접근 권한을 허용해주세요."
                                rightBtnText = "권한설정"
                                rightBtnClickCallBack = CheckAppIdLambda(this@WmpMediaBucketFragment, true)
                                leftBtnText = "닫기"
                                leftBtnClickCallBack = CloseOnClickLambda(this@WmpMediaBucketFragment, true)
                            })
                        }
                    }
                }
            }
        }
        // Reset on every call because each new view has its own viewLifecycleOwner, and a reused
        // binding would otherwise keep the old owner.
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    private fun onLoadMediaList() {
        // Launched in the view model's scope on the IO dispatcher, so the load outlives view
        // recreation and stays off the main thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            LoadMediaListCoroutine(this@WmpMediaBucketFragment).load()
        }
    }

    override fun onDestroy() {
        // Any open popup is dismissed before the binding is released.
        CommonPopUpDialog.dismissOnDestroy(this)
        binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        TraceLogger.addTrace("WmpMediaBucketFragment")
    }
}
