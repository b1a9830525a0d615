/*
 * Handles a pick in the SNS type popup. It logs the item name, then looks up the marketing channel
 * type by item id. On a match it appends a link row built by the click handler and revalidates;
 * otherwise it shows a toast.
 */
package com.renrito.review3.modifyprofile

import app.review.adapter.SetupProfileRunnable
import com.renrito.review3.common.MarketingChannelType
import com.renrito.review3.common.Review3ChoiceItem
import toast.toastCheckIcon

internal class SnsTypeSelectedHandler(
	private val fragment: Review3SetupProfileFragment,
	private val clickHandler: Review3SetupProfileFragment.ClickHandler,
) : Function1<Review3ChoiceItem, Unit> {
	override fun invoke(item: Review3ChoiceItem): Unit {
		fragment.sendEventLogTracking(clickHandler.logName, "설정영역팝업_클릭", "링크추가", listOf(66 to item.name))
		fragment.sendCustomClickLogTracking(slot = "22", text = item.name)

		val snsTypeItem: MarketingChannelType? = fragment.viewModel.findMarketingChannelType(item.id)

		if (snsTypeItem != null) {
			fragment.binding.vSnsLink.addItem(clickHandler.createSnsData(snsTypeItem))
			clickHandler.validateAddSnsLinkItem()

			// Posted with a 500 ms delay, so it runs on the view's thread after this handler has
			// returned and the row has been added.
			val runnable = SetupProfileRunnable(fragment, 0)
			fragment.binding.root.postDelayed(runnable, 500)
		} else {
			fragment.toastCheckIcon("선택된 SNS 타입이 존재하지 않습니다.")
		}
	}
}
