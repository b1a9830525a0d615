/*
 * Receives the stores chosen in search and replaces the store view's items with them. It then
 * revalidates, recomputes the save button from both lists, and posts a runnable to the scroll
 * view.
 */
package com.renrito.review3.modifyprofile

import app.review.adapter.SetupProfileRunnable
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore

internal class StoreSelectedHandler(
	private val fragment: Review3SetupProfileFragment,
	private val clickHandler: Review3SetupProfileFragment.ClickHandler,
) : Function1<List<Review3SearchStore>, Unit> {
	override fun invoke(stores: List<Review3SearchStore>): Unit {
		// Returns before any logging or view access once the binding is gone.
		if (fragment._binding == null) return

		fragment.sendEventLogTracking(clickHandler.logName, "설정영역팝업_클릭", "스토어추가")
		fragment.sendCustomClickLogTracking(slot = "23")

		fragment.binding.vStore.setItems(stores)
		clickHandler.validateAddStoreItem()

		fragment.viewModel.checkAbleSaveBtn(
			fragment.binding.vSnsLink.items ?: listOf(),
			fragment.binding.vStore.items ?: listOf(),
		)

		fragment.binding.vScroll.post(SetupProfileRunnable(fragment, 1))
	}
}
