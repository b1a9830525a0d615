/*
 * Reads the Play install referrer and forwards it to analytics and UTM campaign storage. init
 * creates an InstallReferrerClient and starts a connection only when preVerCode is 0. On OK, the
 * listener reads the referrer from the shared referrerClient, sends it through AnalyticsTracker
 * and, if it starts with "utm", resets the UTM fields and stores campaign data. The connection is
 * ended in a finally block for every response code. Because referrerClient is a lateinit field
 * shared by init and the listener, init must assign it before the callback reads it.
 */
package app.tracking

import android.content.Context
import app.analytics3.AnalyticsTracker
import log.Logger
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.renrito.manager.UtmTracker

/**
 * Install Referrer 트래킹
 */
object InstallReferrerTracker {

    /**
     * It keeps the context for sending and storing the referrer, but reads the object's
     * referrerClient rather than holding its own client.
     */
    class InstallReferrerListener(val context: Context) : InstallReferrerStateListener {

        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            try {
                when (responseCode) {
                    InstallReferrerResponse.OK -> {
                        // Connection established
                        Logger.d("InstallReferrer", "onInstallReferrerSetupFinished() : OK")
                        // Any exception from reading the referrer is caught below and only logged.
                        val response: ReferrerDetails = referrerClient.installReferrer
                        val referrerUrl = response.installReferrer

                        // Analytics gets the raw referrer whether or not it starts with "utm".
                        AnalyticsTracker.sendInstallReferrer(context, referrerUrl)
                        setAppLogData(context, referrerUrl)
                    }
                    InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        // API not available on the current Play Store app
                        Logger.d("InstallReferrer", "onInstallReferrerSetupFinished() : FEATURE_NOT_SUPPORTED")
                    }
                    InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        // Connection could not be established
                        Logger.d("InstallReferrer", "onInstallReferrerSetupFinished() : SERVICE_UNAVAILABLE")
                    }
                    else -> {
                        Logger.d("InstallReferrer", "onInstallReferrerSetupFinished() : $responseCode")
                    }
                }
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            } finally {
                // endConnection has its own try, so a failure while closing is only logged.
                try {
                    referrerClient.endConnection()
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }
            }
        }

        /**
         * Disconnects are ignored and no reconnect is attempted.
         */
        override fun onInstallReferrerServiceDisconnected() {
        }
    }

    fun init(context: Context, verCode: Int, preVerCode: Int) {
        try {
            Logger.d("InstallReferrer", "init() - verCode : $verCode, preVerCode : $preVerCode")
			// Only a preVerCode of 0 starts a query; any other value, such as 12 when updating to
			// 13, skips it; verCode is only logged.
			if (preVerCode == 0) {
				// The client is stored in the field before startConnection so the listener can
				// read it when setup finishes.
				referrerClient = InstallReferrerClient.newBuilder(context).build()
				referrerClient.startConnection(InstallReferrerListener(context))
			}
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    /** referrer 가 utm 으로 시작하면 utm 값을 초기화하고 캠페인 데이터로 저장한다. */
    private fun setAppLogData(context: Context, referrerUrl: String) {
        // The five UTM values are cleared first, then the whole referrer goes to setCampaignData;
        // a referrer not starting with "utm" changes nothing.
        if (referrerUrl.startsWith("utm")) {
            UtmTracker.setUtm_source("")
            UtmTracker.setUtm_medium("")
            UtmTracker.setUtm_content("")
            UtmTracker.setUtm_campaign("")
            UtmTracker.setUtm_term("")
            UtmTracker.setCampaignData(referrerUrl)
        }
    }

    /**
     * Reading this before init assigns it throws, and the listener's catch blocks absorb that.
     */
    private lateinit var referrerClient: InstallReferrerClient
}
