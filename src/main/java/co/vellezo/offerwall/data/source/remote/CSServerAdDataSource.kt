/*
 * Fetches offerwall data from the remote API and caches expiry times, tag lists and publisher app
 * configs in preferences. The Observable-returning getAdList stores the expiry headers and emits
 * the response. When the config version header differs from the saved one, it first reloads
 * configs and emits only after they are saved. The callback variant stores the same headers again,
 * refetches tags when their version header changed, and passes ads and tabs to the caller.
 * isExpired and fetchTagList read only what earlier requests saved, so they reflect the last
 * completed load.
 */
package co.vellezo.offerwall.data.source.remote

import android.annotation.SuppressLint
import android.content.SharedPreferences
import log.Logger
import offerwall.VellezoPreferences
import offerwall.Offerwall
import offerwall.OfferwallSdk
import offerwall.api.AdListApi
import offerwall.api.LogicApi
import co.vellezo.offerwall.data.AdList
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.RemoteAdDataSource
import offerwall.prefs.pref
import offerwall.prefs.setPubAppConfigs
import offerwall.prefs.setTagList
import io.reactivex.Observable
import retrofit2.Response
import java.text.SimpleDateFormat

class CSServerAdDataSource : RemoteAdDataSource {

    /**
     * Resolved on first use, so OfferwallSdk.context must be set before any tag or config response
     * is stored.
     */
    private val pref: SharedPreferences by lazy { OfferwallSdk.context!!.pref }

    var s = """{"click_key":"MTY2MDg4MDgxOTA2MTo-PDpTR3lRcitNNjNnZTA2U25saW5BUkRRPT06Pjw6VFhTRTc5TGNEUkV2cXJ0Z1N4eDNvbjIx","uid":"SGyQr+M63ge06SnlinARDQ==","advertising_id":"aaaaaaaa-bbbb-0000-cccc-dddddddddddd","platform":1,"campaign_id":1,"ad_name":"click_key 중복 호출","reward":100,"reward_type":1}"""

    override fun isExpired(): Boolean {
        // With nothing stored, the default 0 makes any positive server time count as expired,
        // which forces the first load.
        return Offerwall.serverTime > VellezoPreferences.getLong(VellezoPreferences.Companion.Key.AD_LIST_EXPIRED_AT, 0)
    }

    override fun fetchTagList() {
        // Only a missing timestamp triggers a load here; once a timestamp is saved, later tag
        // changes are picked up by the header check in getAdList.
        if (VellezoPreferences.getString(VellezoPreferences.Companion.Key.TAG_LAST_UPDATED_AT) == null) {
            getTagList()
        }
    }

    fun getTagList() {
        // Fetch errors are swallowed, leaving the saved tags and timestamp unchanged.
        LogicApi.getTagList().subscribe({
            pref.setTagList(it.tags)
            VellezoPreferences.setString(VellezoPreferences.Companion.Key.TAG_LAST_UPDATED_AT, it.lastUpdatedAt)
        }, {
        })
    }

    override fun getPlacementList(callback: AdDataSource.LoadPlacementListCallback) {
        LogicApi.getPlacementList().subscribe({
            when {
                // A successful response with a null body invokes neither callback.
                it.isSuccessful -> it.body()?.let {
                    callback.onPlacementListLoaded(it.placements)
                }
                else -> callback.onDataNotAvailable(Throwable())
            }
        }, {
            callback.onDataNotAvailable(it)
        })
    }


    @SuppressLint("CheckResult")
    override fun getAdList(from: String, callback: AdDataSource.LoadAdListCallback) {
        getAdList(from).subscribe({
            // The pattern's Z accepts numeric offsets such as +0900; a header in another form
            // makes parse throw inside the subscriber.
            it.headers().get("X-Expired-At")?.let {
                VellezoPreferences.setLong(VellezoPreferences.Companion.Key.AD_LIST_EXPIRED_AT, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(it).time)
            }
            it.headers().get("X-Tooltip-Expired-At")?.let {
                VellezoPreferences.setLong(VellezoPreferences.Companion.Key.TOOL_TIP_EXPIRED_AT, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(it).time)
            }
            // Any mismatch refetches tags, including a missing header while a timestamp is saved,
            // since null differs from a string.
            if (VellezoPreferences.getString(VellezoPreferences.Companion.Key.TAG_LAST_UPDATED_AT) != it.headers().get("X-Tag-Last-Updated-At")) {
                getTagList()
            }
            when {
                it.isSuccessful -> it.body()?.let {
                    callback.onAdListLoaded(it.ads, it.tabs)
                }
                else -> callback.onDataNotAvailable(Throwable())
            }
        }, {
            callback.onDataNotAvailable(it)
        })
    }

    @SuppressLint("CheckResult")
    override fun getAd(placementSeq: Int, from: String, callback: AdDataSource.GetAdCallback) {
        LogicApi.getDetailAd(placementSeq, from).subscribe({
            it?.let { callback.onAdLoaded(it) }
        }, {
            callback.onDataNotAvailable(it)
        })
    }

    override fun getCachedAdList(tabSlug: String, callback: AdDataSource.LoadAdListCallback2) {
    }

    // Loads the ad list; refreshes the pub app configs first when the server reports a newer version.
    fun getAdList(from: String): Observable<Response<AdList>> = Observable.create<Response<AdList>> { subscriber ->
        Logger.i("Load AdList Start")
        // The response is emitted only after configs are saved, so consumers see the ad list
        // alongside current configs; a failed config fetch fails the whole load even though the ad
        // list arrived.
        AdListApi.getAdList(from).subscribe({ response ->
            response.headers().get("X-Expired-At")?.let {
                VellezoPreferences.setLong(VellezoPreferences.Companion.Key.AD_LIST_EXPIRED_AT, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(it).time)
            }
            response.headers().get("X-Tooltip-Expired-At")?.let {
                VellezoPreferences.setLong(VellezoPreferences.Companion.Key.TOOL_TIP_EXPIRED_AT, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(it).time)
            }
            val savedConfigLastUpdatedAt = VellezoPreferences.getString(VellezoPreferences.Companion.Key.CONFIG_LAST_UPDATED_AT)
            val newConfigLastUpdatedAt = response.headers().get("X-Config-Last-Updated-At")
            Logger.i("last_config_updated_at= saved: $savedConfigLastUpdatedAt, new: $newConfigLastUpdatedAt")
            // On first run the saved value is null, so any non-null header value triggers a config
            // load.
            if (savedConfigLastUpdatedAt != newConfigLastUpdatedAt) {
                LogicApi.getConfigs().subscribe({
                    pref.setPubAppConfigs(it.configs)
                    VellezoPreferences.setString(VellezoPreferences.Companion.Key.CONFIG_LAST_UPDATED_AT, it.lastUpdatedAt)
                    subscriber.onNext(response)
                }, {
                    // tryOnError drops the error instead of raising it when the downstream has
                    // already been disposed.
                    subscriber.tryOnError(it)
                })
            } else {
                subscriber.onNext(response)
            }
        }, {
            subscriber.tryOnError(it)
        })
    }
}
