/*
 * Holds the state of the store search screen: the search keyword, whether the list is empty,
 * whether the add button is enabled, and a plain list of selected stores. Stores are matched by
 * Review3SearchStore.DIFF item identity, not by object equality. Changes made through
 * setUnSelectStore or toggleSelectedStore emit the button state on the main dispatcher.
 */
package app.review.storepaging

import androidx.lifecycle.viewModelScope
import com.renrito.review3.common.Review3NetworkUiViewModel
import com.renrito.review3.common.ReviewRepository
import com.renrito.review3.modifyprofile.store.model.Review3AddStoreUiModel
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AddStoreViewModel: Review3NetworkUiViewModel() {
	/**
	 * The repository is created on first access through repo and reused after that.
	 */
	private val repositoryLazy: Lazy<ReviewRepository> = lazy { ReviewRepository() }

	private val searchKeywordState = MutableStateFlow("")
	val searchedKeyword: StateFlow<String> = searchKeywordState

	val repo get() = repositoryLazy.value

	val searchKeyword: String
		get() = searchKeywordState.value

	private val listEmptyState = MutableStateFlow(false)
	private val listEmpty = listEmptyState as StateFlow<Boolean>

	internal val ableAddBtnState = MutableStateFlow(false)
	private val ableAddBtn = ableAddBtnState as StateFlow<Boolean>

	/**
	 * This list is not observable. Holders query it when they bind and when a row is tapped.
	 */
	private val selectedStores = mutableListOf<Review3AddStoreUiModel>()

	fun isAbleAddBtn() = ableAddBtn

	fun isListEmpty() = listEmpty

	fun getSelectedStoreList(): List<Review3AddStoreUiModel> = selectedStores

	fun isSelectedStore(item: Review3AddStoreUiModel): Boolean = selectedStores.any { Review3SearchStore.DIFF.areItemsTheSame(it.store, item.store) }

	fun selectedStoreCount(): Int = selectedStores.size

	/**
	 * Adds the stores that were already added to the selection. It does not check for duplicates,
	 * does not apply the 10-store cap and does not update the add-button state.
	 */
	fun setInitAddedStoreList(addedStoreList: List<Review3SearchStore>)
	{
		val tempList = mutableListOf<Review3AddStoreUiModel>()
		addedStoreList.forEach {
			tempList.add(Review3AddStoreUiModel(it))
		}
		selectedStores.addAll(tempList)
	}

	fun setIsListEmpty(isEmpty: Boolean)
	{
		viewModelScope.launch(Dispatchers.Main) {
			listEmptyState.emit(isEmpty)
		}
	}

	fun setSearchKeyword(keyword: String) {
		viewModelScope.launch {
			searchKeywordState.emit(keyword)
		}
	}

	fun setUnSelectStore(item: Review3AddStoreUiModel)
	{
		// If the item is not selected, the method returns without emitting anything.
		val selected = selectedStores.find { Review3SearchStore.DIFF.areItemsTheSame(it.store, item.store) } ?: return

		selectedStores.remove(selected)

		// The button stays enabled only while at least one store is selected. Removing the last
		// store emits false.
		val enableBtn = selectedStores.isNotEmpty()
		viewModelScope.launch(Dispatchers.Main) { ableAddBtnState.emit(enableBtn) }
	}

	/**
	 * Returns the new selected state. Adding does not check the 10-store cap; the view holder
	 * checks selectedStoreCount before calling.
	 */
	fun toggleSelectedStore(item: Review3AddStoreUiModel): Boolean
	{
		return if(isSelectedStore(item))
		{
			setUnSelectStore(item)
			false
		}
		else
		{
			selectedStores.add(item)

			val enableBtn = selectedStores.isNotEmpty()
			viewModelScope.launch(Dispatchers.Main) { ableAddBtnState.emit(enableBtn) }

			true
		}
	}
}
