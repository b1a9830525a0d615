/*
 * Requests the mobile event list for a URL and, on success, replaces the content list layout's
 * child fragment using the event URL from the response. The callback keeps the request's clear,
 * key, page and payload so a failure can show a retry alert with the same arguments. An error with
 * status -401 refreshes the GNB instead of showing an alert.
 */
package com.renrito.list.manager.home

import com.renrito.manager.BaseContentFragment
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.info.ApiSender
import com.renrito.network.api.data.mobileeventlist.MobileEventList
import androidx.fragment.app.Fragment

class MobileEventDealApi {
    companion object {
        fun requestEventDealListApi(
            url: String?,
            clear: Boolean,
            key: Int,
            page: Int,
            payload: Any,
            homeListManager: HomeListManager?
        ) {
            // With no manager there is nowhere to report results, so no request is sent.
            val listManager = homeListManager ?: return
            ApiWizard
                .getInstance()
                .apiMobileEventWebPage
                .getMobileEventList(
                    listManager.homeFragment.activity,
                    url,
                    EventDealResponseCallback(clear, key, page, payload, listManager)
                )
        }

        private class EventDealResponseCallback(
            var mClear: Boolean,
            var mKey: Int,
            var mPage: Int,
            var mObject: Any,
            var mHomeListManager: HomeListManager?
        ) : ApiWizard.IApiResponse {
            override fun onSuccess(response: ApiSender) {
                val listManager = mHomeListManager
                if (listManager != null) {
                    try {
                        // If the fragment has no content list layout, the response is dropped
                        // silently.
                        val listLayout = listManager.homeFragment.contentListLayout ?: return
                        val mobileEventList = response.dataInfo.data as? MobileEventList
                        // A missing result set, event or URL at any level becomes an empty string,
                        // which is still passed on.
                        val url = mobileEventList?.resultSet?.event?.url ?: ""
                        listLayout.replaceChildFragment(url, mObject)
                    } catch (e: Exception) {
                        // A failure during replacement shows an alert only when the payload is a
                        // visible Fragment; no ApiSender is passed because the request itself
                        // succeeded.
                        if (mObject is Fragment && (mObject as Fragment).userVisibleHint) {
                            listManager.showListErrorAlert(null, true, mClear, mPage, mKey, mObject, -1, -1)
                        }
                    }
                }
            }
            override fun onError(errorSender: ApiSender) {
                val listManager = mHomeListManager ?: return
                // Status -401 triggers a GNB refresh and no alert.
                if (-401 == errorSender.apiInfo.status) {
                    listManager.refreshGnb()
                } else if (mObject is BaseContentFragment && (mObject as BaseContentFragment).userVisibleHint) {
                    listManager.showListErrorAlert(errorSender, true, mClear, mPage, mKey, mObject, -1, -1)
                }
                // The progress bar is cleared on both error paths; the success path does not touch
                // it.
                listManager.setListProgressBar(false, mObject)
            }
        }
    }
}
