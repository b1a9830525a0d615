package app.net

import android.net.Uri
import cloud.ixmerio.sdk.IxmeRio
import cloud.ixmerio.sdk.network.response.IxmeRioPlayerLiveResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * The IxmeRio SDK's API: campaign data from the host of the SDK's landing page (IxmeRio.setEndpoint).
 */
internal class IxmeRioNetwork {

    /** The live data of a campaign: its stream URLs and video aspect ratio. Throws when it can't be read. */
    suspend fun live(accessKey: String, campaignKey: String): IxmeRioPlayerLiveResponse = withContext(Dispatchers.IO) {
        val url = Uri.parse(IxmeRio.landingUrl).buildUpon().path("/v1/live.json")
            .clearQuery().appendQueryParameter("ak", accessKey).appendQueryParameter("ck", campaignKey).build()
        client.newCall(Request.Builder().url(url.toString()).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("live ${response.code}")
            Gson().fromJson(response.body!!.string(), IxmeRioPlayerLiveResponse::class.java)
        }
    }

    companion object {
        private val client by lazy { OkHttpClient() }
    }
}
