package com.renrito.review3.common

import analytics.AnalyticsLogQueue
import app.util3.AppUtils
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.text.IndexedText
import analytics.event.ActionEventBuilder
import analytics.event.ViewEventBuilder
import app.util5.StringUtils

/**
 * The default methods send through the shared analytics queue and builders. Implementers supply
 * only customLogPage, which is the default page.
 */
interface CommonLogProt {

	/**
	 * 로그 페이지 값.
	 */
	val customLogPage: String

	/**
	 * custom click 로그 send
	 *
	 * @param page
	 * @param slot
	 * @param index
	 * @param text
	 */
	fun sendCustomClickLogTracking(page: String = customLogPage, slot: String, index: Int? = null, text: String? = null) {
		// Extend is built only when there is an index or non-empty text. Otherwise it is null and
		// log.extend is left unset.
		val extend: Extend? = if (index != null || StringUtils.isNotNullEmpty(text)) {
			Extend().apply {
				if (StringUtils.isNotNullEmpty(text)) {
					// Text goes under the key "custom" as a one-item list, and the index is stored
					// as a string, so 3 becomes "3".
					collectionsParam = arrayListOf(
						ExtendParam(
							hashMapOf(
								"custom" to arrayListOf(text!!)
							)
						)
					)
				}
				if (index != null) {
					extendParam = ExtendParam(
						hashMapOf("index" to index.toString())
					)
				}
			}
		} else null
		// Action code "C" is used for click logs and "V" for view logs.
		sendCustomLogTracking(slot, "C", page, extend)
	}

	/**
	 * custom log send
	 *
	 * @param slot
	 * @param action
	 * @param page
	 * @param extend
	 */
	fun sendCustomLogTracking(slot: String, action: String, page: String = customLogPage, extend: Extend? = null) {
		val context = AppUtils.appContext
		val type = AnalyticsLogQueue.AnalyticsLogType.CustomLog
		val log = CustomLogItem().apply {
			code = LogCode().also { it.page = page; it.slot = slot; it.action = action }
			if (extend != null) {
				this.extend = extend
			}
		}
		AnalyticsLogQueue.add(context, type, log)
	}

	/**
	 * custom view log send
	 *
	 * @param slot
	 * @param text
	 */
	fun sendCustomViewLogTracking(slot: String, text: String? = null) {
		val extend: Extend? = if (StringUtils.isNotNullEmpty(text)) {
			Extend().apply {
				collectionsParam = arrayListOf(
					ExtendParam(
						hashMapOf(
							"custom" to arrayListOf(text!!)
						)
					)
				)
			}
		} else null
		// View logs always use customLogPage, because there is no page parameter.
		sendCustomLogTracking(slot, "V", extend = extend)
	}

	/**
	 * 이벤트 로그 send
	 *
	 * @param category
	 * @param action
	 * @param label
	 * @param dimensionList
	 */
	fun sendEventLogTracking(category: String, action: String? = null, label: String? = null, dimensionList: List<Pair<Int, String>> = emptyList()) {
		val builder = ActionEventBuilder(category).apply {
			if (action != null) {
				addAction(action)
			}
			if (label != null) {
				addLabel(label)
			}
			// An empty dimension list skips addDimension entirely.
			if (dimensionList.isNotEmpty()) {
				addDimension(dimensionList.toGaDimens())
			}
		}
		builder.send()
	}

	/**
	 * 뷰 로그 send
	 *
	 * @param parameter
	 * @param dimensionList
	 */
	fun sendViewLogTracking(parameter: String, dimensionList: List<Pair<Int, String>> = emptyList()) {
		ViewEventBuilder().apply {
			add(parameter)
			if (dimensionList.isNotEmpty()) {
				addDimension(dimensionList.toGaDimens())
			}
		}.send()
	}

	/**
	 * Pair 리스트를 GA dimension 리스트로 변환
	 *
	 * @return
	 */
	fun List<Pair<Int, String>>.toGaDimens(): List<IndexedText> {
		// List order is kept, and each pair (5, "A") becomes IndexedText(5, "A").
		val list = ArrayList<IndexedText>(this@toGaDimens.count())
		this@toGaDimens.forEach {
			list.add(IndexedText(it.first, it.second))
		}
		return list
	}
}
