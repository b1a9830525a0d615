/*
 * This presenter contract has subscribe and unsubscribe lifecycle calls, loading from a URL, and
 * participate or opt-out requests that can throw JSONException.
 */
package detail

import base.BasePresenter
import org.json.JSONException

interface OptInPresenter: BasePresenter {
    override fun subscribe()
    override fun unsubscribe()
    fun loadData(url: String)
    @Throws(JSONException::class)
    fun requestParticipate()
    @Throws(JSONException::class)
    fun requestOptOut()
}
