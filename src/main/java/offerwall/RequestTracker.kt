/*
 * Holds the identifiers that tag offer list requests: a request id fixed at construction, plus an
 * action id and tab and tag slugs that openRequest sets together and toHash exports.
 */
package offerwall

import java.util.UUID

/**
 * 광고리스트 요청 추적자.
 */
class RequestTracker {
	var requestId: String? = ""
	private var actionId: String? = null
	private var tabSlug: String? = null
	private var tagSlug: String? = null

	/**
	 * clear resets the other fields but never this id.
	 */
	init {
		requestId = generateId()
	}

	companion object {
	}

	/**
	 * 초기화
	 */
	fun clear() {
		this.actionId = null
		this.tabSlug = null
		this.tagSlug = null
	}

	/**
	 * 새로운 생성자 ID 를 생성.
	 *
	 * @return 생성자 ID
	 */
	fun generateId(): String {
		// The format is t, then epoch seconds, a hyphen and a random UUID.
		return "t${System.currentTimeMillis() / 1000}-" + UUID.randomUUID().toString()
	}

	/**
	 * 리스트 장 열기 ID 설정.
	 *
	 * @param ts 탭 슬러그
	 * @param tls 태그 슬러그
	 */
	fun openRequest(ts:String?, tls: String?) {
		// Each call gets a fresh action id that replaces the previous one.
		this.actionId = generateId()
		this.tabSlug = ts
		this.tagSlug = tls
	}

	fun getActionId():String? {
		return this.actionId
	}

	fun setActionId(actionId: String?) {
		this.actionId = actionId
	}

	fun getTabSlug():String? {
		return this.tabSlug
	}

	fun setTabSlug(tabSlug: String?) {
		this.tabSlug = tabSlug
	}

	fun getTagSlug():String? {
		return this.tagSlug
	}

	fun setTagSlug(tagSlug: String?) {
		this.tagSlug = tagSlug
	}

	/**
	 * Null fields stay as null values in the map.
	 */
	fun toHash(): HashMap<String, String?> {
		return hashMapOf(
			"request_id" to this.requestId,
			"action_id" to this.actionId,
			"tab_slug" to this.tabSlug,
			"tag_slug" to this.tagSlug
		)
	}

	override fun toString(): String {
		return "\nrequestId: " + this.requestId +
			"\nactionId: " + this.actionId +
			"\ntabSlug: " + this.tabSlug +
			"\ntagSlug: " + this.tagSlug
	}
}
