/*
 * Shows a bottom-sheet dialog where the user searches stores by keyword, picks from a paged
 * two-column grid and gets the picks back through selectedCallback. show() builds the dialog, and
 * its view callback binds the layout, seeds the view model with addedStoreList, wires the adapter
 * and starts four collectors tied to the dialog's view lifecycle: empty state, error toast with
 * progress visibility, view-model loading flags, and page submission from storeListFlow.
 * ClickHandler is bound into the layout and drives the view model's search keyword and the
 * adapter's refresh. The view model is scoped to the dialog, so it can only be read once show()
 * has created one.
 */
package app.review.storepaging

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.NicknameFragmentBinding
import app.util4.KeyboardUtils.hideIME
import app.util5.launchOnLifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renrito.review3.common.Review3CommonBottomDialog
import com.renrito.review3.common.Review3LoadStateAdapter
import com.renrito.review3.common.delayLaunch
import com.renrito.review3.modifyprofile.store.model.Review3AddStoreUiModel
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import toast.toast

class AddStoreDialogHelper(
    private val baseFragment: Fragment,
    private val addedStoreList: List<Review3SearchStore>,
    private val selectedCallback: (List<Review3SearchStore>) -> Unit
) {
    inner class ClickHandler {

        fun onClickCancel() {
            // Dismissal runs inside the view model's scope and clears the dialog reference
            // afterwards, so the helper no longer points at the closed dialog.
            viewModel.viewModelScope.delayLaunch {
                (dialog as? Review3CommonBottomDialog)?.setDismissWithAnimation()
                dialog = null
            }
        }

        fun onClickClearStoreKeyword() {
            // The view model keyword and the text field are both cleared so they stay in step.
            viewModel.setSearchKeyword("")
            binding.etInputNickName.setText("")
        }

        fun onClickSearchStore() {
            hideIME(binding.etInputNickName)
            viewModel.setSearchKeyword(binding.etInputNickName.text.toString())
            // A refresh is needed because setting the keyword alone does not reload the pages
            // already in the adapter.
            listAdapter.refresh()
        }

        fun onClickCompletedAddStores() {
            hideIME(binding.etInputNickName)

            onClickCancel()
            // Each selected UI model is unwrapped to its store before being handed to the caller.
            selectedCallback(viewModel.getSelectedStoreList().map { it.store })
        }
    }

    private val TAG = "Review3SetupProfileAddStoreDialogFragment"

    private var dialog: BottomSheetDialogFragment? = null
    private var _binding: NicknameFragmentBinding? = null
    internal val binding get() = _binding!!
    /**
     * Resolved once, from whichever dialog exists on first access; dialog!! throws if this is read
     * before show() assigns a dialog.
     */
    internal val viewModel by lazy { ViewModelProvider(dialog!!).get(AddStoreViewModel::class.java) }
    internal val clickHandler by lazy { ClickHandler() }

    private lateinit var listAdapter: AddStoreAdapter

    /**
     * lateinit, so it must be assigned before the last collector in show() reads it through
     * listFlow.
     */
    internal lateinit var storeListFlow: Flow<PagingData<Review3AddStoreUiModel>>
    private val listFlow get() = storeListFlow

    private var initialized: Boolean = false

    private fun initPageSource() {
        collectFunction(this)
    }

    fun show() {
        dialog = Review3CommonBottomDialog(
            false,
            true,
            layoutId = 2131558876
        ) { _, view ->
            initPageSource()
            // The binding is created from the inflated view before any member below uses binding.
            _binding = NicknameFragmentBinding.bind(view)
            binding.lifecycleOwner = dialog!!.viewLifecycleOwner
            binding.clickHandler = clickHandler

            viewModel.setInitAddedStoreList(addedStoreList)
            binding.viewModel = viewModel

            // Runs 300 ms after the view is attached, once the sheet has had time to lay out.
            binding.root.postDelayed(nicknameFocusRunnable(this@AddStoreDialogHelper), 300)
            binding.etInputNickName.setOnEditorActionListener(searchEditorActionListener(this@AddStoreDialogHelper))

            listAdapter = AddStoreAdapter(viewModel)

            binding.list.apply {
                layoutManager = GridLayoutManager(dialog!!.requireContext(), 2).apply {
                    // The footer lookup gets the inner adapter, not the wrapped one set below.
                    spanSizeLookup = FooterSpanSizeLookup(listAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
                }
            }
            // The wrapper appends a load-state footer row after the store items.
            binding.list.adapter = listAdapter.withLoadStateFooter(Review3LoadStateAdapter())

            launchOnLifecycleScope(lifecycleOwner = dialog!!.viewLifecycleOwner) {
                // Emptiness is judged only after a refresh settles with prepend at its end. For
                // example, a search that returns zero items sets isListEmpty to true.
                listAdapter.loadStateFlow
                    .distinctUntilChangedBy { it.refresh }
                    .filter { it.refresh is LoadState.NotLoading && it.prepend.endOfPaginationReached }
                    .collect { viewModel.setIsListEmpty(listAdapter.itemCount <= 0) }
            }

            launchOnLifecycleScope(lifecycleOwner = dialog!!.viewLifecycleOwner) {
                listAdapter.loadStateFlow
                    .distinctUntilChangedBy { it.refresh }
                    .collect { loadStates ->
                        (loadStates.refresh as? LoadState.Error)?.let {
                            it.error.message?.let { message ->
                                dialog!!.context?.toast(message)
                            }
                        }

                        // The spinner shows only while the refresh itself is loading, not during
                        // append.
                        binding.vLoadingProgress.isVisible = loadStates.refresh is LoadState.Loading
                    }
            }

            launchOnLifecycleScope(lifecycleOwner = dialog!!.viewLifecycleOwner) {
                listAdapter.loadStateFlow
                    .distinctUntilChangedBy { it.refresh }
                    .collect { loadStates ->
                        if (_binding != null) {
                            if (loadStates.refresh is LoadState.Loading) {
                                viewModel.showLoadingProgress()
                            } else {
                                viewModel.hideLoadingProgress()
                            }
                        }
                    }
            }

            launchOnLifecycleScope(lifecycleOwner = dialog!!.viewLifecycleOwner) {
                // collectLatest cancels an unfinished submitData when a newer PagingData arrives.
                listFlow.collectLatest {
                    listAdapter.submitData(it)
                }
            }
        }

        // On the first call listAdapter is not yet assigned, so only later calls refresh the
        // adapter from the previous show.
        if (initialized) listAdapter.refresh()
        initialized = true

        // The dialog is attached to the base fragment's parent FragmentManager under TAG.
        dialog?.show(baseFragment.parentFragmentManager, TAG)
    }
}
