/*
 * Implements the review web bridge's callbacks by passing each call to a local store or system
 * service. Recently viewed brand stores, catalogs and partner malls go to their data managers.
 * Search keywords go to RecentSearchKeywordMgr on IO coroutines. Notification settings go through
 * PushManager and the system NotificationManager. Keyword writes are launched in the background
 * and return at once, while the two keyword reads block the caller with runBlocking, so a read
 * made right after a write may not yet see it. Dialog, back, search, cart and restart behaviour is
 * left to subclasses.
 */
package app.bridge

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import app.review.bridge.ReviewWebBridge
import com.google.gson.GsonBuilder
import com.renrito.common.recentsearch.RecentSearchKeywordData
import com.renrito.executor.WmpChannelData
import com.renrito.net.ApiManager
import com.renrito.network.ApiWizard
import com.renrito.pushmanager.PushManager
import com.renrito.pushmanager.data.WmpPush.PushType
import com.renrito.wmpwebmanager.setup.AppSetupInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import log.Logger
import org.json.JSONArray
import org.json.JSONObject
import app.recent3.RecentBrandDataManager
import app.recent3.RecentCatalogDataManager
import app.recent2.RecentBrandData
import app.recent2.RecentCatalogData
import app.recentsearch.RecentSearchKeywordMgr
import app.recent.RecentStoreItem
import app.recent.RecentStoreManager
import app.util3.AppUtils2
import app.util3.Navigator

/**
 * Abstract so that each concrete bridge supplies the Activity-bound callbacks declared below,
 * while the storage, push and review routing here is shared.
 */
abstract class AppActionExecutor : ReviewWebBridge() {

    companion object {
        /**
         * Taken from AppActionExecutor itself rather than the runtime subclass, so every subclass
         * logs under this same tag.
         */
        private val logTag = AppActionExecutor::class.java.simpleName
    }

    abstract override fun onCreateReviewGuideDialog(activity: Activity): Dialog?
    abstract override fun getUtm(): String?
    abstract override fun onBackPress(activity: Activity)
    abstract override fun onStartSearch(context: Context)
    abstract override fun onStartCart(context: Context)

    override fun addRecentBrandStore(context: Context, brandStoreName: String, brandStoreSeq: String, brandStoreSeqEnc: String
        , imageUrl: String, storeIntro: String, brandStoreUrl: String
        , timestamp: Long) {
        Logger.i(logTag, "addRecentBrandStore() context[$context], brandStoreName[$brandStoreName], brandStoreSeq[$brandStoreSeq], brandStoreSeqEnc[$brandStoreSeqEnc] imageUrl[$imageUrl], storeIntro[$storeIntro], brandStoreUrl[$brandStoreUrl] timestamp[$timestamp]")
        // Arguments pass through unchanged, and the timestamp is the caller's value rather than
        // the current time.
        val uzenData = RecentBrandData(brandStoreName, brandStoreSeq, brandStoreSeqEnc
            , imageUrl, storeIntro, brandStoreUrl, timestamp)
        RecentBrandDataManager.addBrand(context, uzenData)
    }

    override fun addRecentIntegratedCatalog(context: Context, seq: String, buyingConditionId: String
        , imageUrl: String, timestamp: Long) {
        Logger.i(logTag, "addRecentIntegratedCatalog() context[$context], seq[$seq], buyingConditionId[$buyingConditionId], imageUrl[$imageUrl], timestamp[$timestamp]")
        val uzenData = RecentCatalogData(seq, buyingConditionId, imageUrl, timestamp)
        RecentCatalogDataManager.addCatalog(context, uzenData)
    }

    override fun delRecentIntegratedCatalog(context: Context, allDelete: Boolean, seq: String) {
        Logger.i(logTag, "addRecentIntegratedCatalog() context[$context], allDelete[$allDelete], seq[$seq]")

        // When allDelete is true, seq is ignored and the whole catalog list is cleared; otherwise
        // only the entry matching seq is removed.
        if (allDelete) {
            RecentCatalogDataManager.removeAllCatalog(context)
        } else {
            RecentCatalogDataManager.removeCatalog(context, seq)
        }
    }

    override fun addRecentPartnerMall(context: Context, mallNm: String, partnerIdEnc: String
        , imageUrl: String, mallIntro: String, mallUrl: String, timeStamp: Long?) {
        Logger.i(logTag, "addRecentPartnerMall() context[$context], mallNm[$mallNm], partnerIdEnc[$partnerIdEnc], imageUrl[$imageUrl], mallIntro[$mallIntro], mallUrl[$mallUrl], timeStamp[$timeStamp]")

        // Unlike the brand and catalog adders, timeStamp is nullable here and is handed on as is,
        // null included.
        val storeItem : RecentStoreItem = RecentStoreItem(mallNm, partnerIdEnc, imageUrl, mallIntro, mallUrl, timeStamp)
        RecentStoreManager.getInstance().add(context, storeItem)
    }

    override fun getRecentIntegratedCatalog(context: Context): String {
        Logger.i(logTag, "getRecentIntegratedCatalog")
        // Returns the manager's JSON text untouched; nothing is parsed or checked here.
        return RecentCatalogDataManager.getCatalogListJsonString()
    }

    override fun getRecentPartnerMall(): String {
        Logger.i(logTag, "getRecentPartnerMall()")

        return RecentStoreManager.getInstance().getPartnerStoreListJsonString()
    }

    override fun putSearchKeyword(keyword: String) {
        Logger.d("WmpSearchInterface", "putSearchKeyword : " + keyword)
        // Each call builds a fresh IO scope and returns immediately, so the caller gets no result
        // or error. Separate calls are not ordered, so a put followed by a remove of the same
        // keyword may run in either order.
        CoroutineScope(Dispatchers.IO).launch {
            RecentSearchKeywordMgr.putRecentSearchKeyword(keyword)
        }
    }

    override fun removeSearchKeyword(keyword: String?) {
        Logger.d("WmpSearchInterface", "removeSearchKeyword keyword : " + keyword)
        // keyword may be null and reaches the manager unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            RecentSearchKeywordMgr.removeRecentSearchKeyword(keyword)
        }
    }

    override fun clearSearchKeyword() {
        Logger.d("WmpSearchInterface", "clearSearchKeyword")
        CoroutineScope(Dispatchers.IO).launch {
            RecentSearchKeywordMgr.clear()
        }
    }

    @Throws(InterruptedException::class)
    override fun getRecentSearchKeyword(): String? {
        Logger.d("WmpSearchInterface", "getRecentSearchKeyword")
        // Blocks the calling thread until the IO work ends. It returns null for a null or empty
        // list, never "[]". Two stored keywords give a two-element array of {keyword, date,
        // timestamp} objects.
        return runBlocking(Dispatchers.IO) {
            var retJsonString: String? = null

            val list: List<RecentSearchKeywordData>? = RecentSearchKeywordMgr.getRecentKeywordList()
            // The comparison with true makes a null list behave the same as an empty one.
            if (list?.isNotEmpty() == true) {
                val jsonArray = JSONArray()
                for (data in list) {
                    val jsonObj = JSONObject()
                    jsonObj.put("keyword", data.keyword)
                    jsonObj.put("date", data.date)
                    // The data field timeStamp is written under the lower-case key "timestamp".
                    jsonObj.put("timestamp", data.timeStamp)
                    jsonArray.put(jsonObj)
                }

                retJsonString = jsonArray.toString()
            }
            retJsonString
        }
    }

    override fun setEnableSearchKeyword(isEnable: Boolean) {
        Logger.d("WmpSearchInterface", "setEnableSearchKeyword isEnable : " + isEnable)
        CoroutineScope(Dispatchers.IO).launch {
            RecentSearchKeywordMgr.setIsOnSave(isEnable)
        }
    }

    @Throws(InterruptedException::class)
    override fun isEnableSearchKeyword(): Boolean {
        Logger.d("WmpSearchInterface", "isEnableSearchKeyword")
        // Unlike getRecentSearchKeyword, this runBlocking names no dispatcher, so isOnSave runs in
        // an event loop on the calling thread until it returns.
        return runBlocking {
            RecentSearchKeywordMgr.isOnSave()
        }
    }

    override fun enableAppNotificationChannel(activity: Activity, channelName: String, enable: Boolean) {
        // An unknown channel name makes valueOf throw; this turns it into null, and the method
        // then does nothing.
        val pushType = try {
            PushType.valueOf(channelName)
        } catch (e: Exception) {
            null
        }
        if(pushType != null) {
            val isNotify = PushManager.isNotify(activity, pushType)
            Logger.d("registrationToServer isNotify: $isNotify")
            // Acts when enable is true or the type is currently off. For example, enable=false
            // with isNotify=false still turns the type on, while enable=false with isNotify=true
            // does nothing. setNotify is only ever given true here.
            if(enable || !isNotify) {
                PushManager.setNotify(activity, pushType, true) //수신여부 변경시 Local 변경
                // Reads the full map back after the local change, so the server registration
                // carries the updated state.
                val getNotify: HashMap<String, Boolean> = PushManager.getNotify(activity, pushType)
                PushManager.registrationToServer(activity, getNotify, callback = {
                    val channelName = when(pushType) {
                        PushType.WMP_TALK -> "톡 상담 알림이"
                        PushType.ADVERTISEMENT -> "쇼핑/이벤트 소식 알림 서비스"
                        else -> null
                    }
                    channelName?.also {
                        Logger.d("registrationToServer onSuccess")
                        PushManager.showAgreeToast(activity, it, true)
                    }
                })
            }
        }
    }

    /**
     * The return type is inferred from ApiManager's A/B test JSON getter.
     */
    override fun getWABTestMap() = ApiManager.getInstance().getABTestJson()

    // Stored preference value: 0 = auto on, 1 = Wi-Fi only, 2 = auto off
    override fun getVideoAutoPlayState(context: Context): String? {
        // With a default of 1, a missing preference reports WIFI_ONLY; any stored value outside
        // 0..2, such as 3, returns null.
        return when (AppUtils2.getSharedPreferencesIntValue(context, "VideoAutoPlay", 1)) {
            0 -> AppSetupInfo.AutoPlaySetting.AUTO_ON.name
            1 -> AppSetupInfo.AutoPlaySetting.WIFI_ONLY.name
            2 -> AppSetupInfo.AutoPlaySetting.AUTO_OFF.name
            else -> null
        }
    }

    // Review 상품 포토리뷰 이동
    override fun openProductPhotoReview(context: Context, productNo: Long, attachSeq: Long, limit: Int) {
        Logger.i(logTag, "openProductPhotoReview context : $context")
        Logger.d(logTag, "productNo : $productNo")
        Logger.d(logTag, "attachSeq : $attachSeq")
        Logger.d(logTag, "limit : $limit")
        // Logs the arguments and an error only; nothing is opened and the caller gets no signal.
        Logger.e(logTag, "Review 3.0에 상품 포토리뷰 이동(openProductPhotoReview) 딥링크가 동작하지 않습니다.")
    }

    // Review 딜 포토리뷰 이동
    override fun openDealPhotoReview(context: Context, dealNo: Long, attachSeq: Long, limit: Int) {
        Logger.i(logTag, "openDealPhotoReview context : $context")
        Logger.d(logTag, "dealNo : $dealNo")
        Logger.d(logTag, "attachSeq : $attachSeq")
        Logger.d(logTag, "limit : $limit")
        // Like openProductPhotoReview, this only logs.
        Logger.e(logTag, "Review 3.0에 딜 포토리뷰 이동(openDealPhotoReview) 딥링크가 동작하지 않습니다.")
    }

    // Review 카탈로그 포토리뷰 이동
    override fun openCatalogPhotoReview(context: Context, catalogId: Long, attachSeq: Long, limit: Int) {
        Logger.i(logTag, "openCatalogPhotoReview context : $context")
        Logger.d(logTag, "catalogId : $catalogId")
        Logger.d(logTag, "attachSeq : $attachSeq")
        Logger.d(logTag, "limit : $limit")
        // Like the other photo review calls, this only logs.
        Logger.e(logTag, "Review 3.0에 상품 카탈로그 포토리뷰 이동(openCatalogPhotoReview) 딥링크가 동작하지 않습니다.")
    }

    // Review 작성글 목록 이동
    override fun openUserReview(context: Context, userKey: String, isMine: Boolean) {
        Logger.i(logTag, "openUserReview context : $context")
        Logger.d(logTag, "openUserReview UserKey : $userKey")
        Logger.d(logTag, "openUserReview isMine : $isMine")
        // Navigates only when the app init info has a reviewV4 entry, passing the fixed string
        // "Home" and null as the fourth argument. Otherwise it logs an error and opens nothing.
        if (ApiWizard.getInstance().appInitInfo.mypage.reviewV4 != null) {
            Navigator.showReviewWrittenListActivity(context, "Home", userKey, null, isMine)
        } else {
            Logger.e(logTag, "Review 3.0 Init url이 존재 하지 않습니다.")
        }
    }

    // Review 사진크게보기 이동
    override fun openExpandImage(context: Context, reviewSeq: Long, attachSeq: Long) {
        Logger.i(logTag, "openExpandImage context : $context")
        Logger.d(logTag, "openExpandImage reviewSeq : $reviewSeq")
        Logger.d(logTag, "openExpandImage attachSeq : $attachSeq")
        // Only logs; no screen is opened.
        Logger.e(logTag, "Review 3.0에 사진크게보기(openExpandImage) 딥링크가 동작하지 않습니다.")
    }

    abstract override fun restartApp(context: Context)

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun isEnableInfoNotificationChannel(context: Context): Boolean {
        // Reports PushManager's INFORMATION setting, whereas checkNotificationState below reads
        // the system channel importances.
        return PushManager.isNotify(context, PushType.INFORMATION)
    }

    override fun checkNotificationState(context: Context, onNotificationChannel: AppSetupInfo.NotificationChannelListener) {
        Logger.i(logTag, "checkNotificationState : $onNotificationChannel")
        val localManager = NotificationManagerCompat.from(context)
        // This is the app-wide notification switch, and it is reported on every API level.
        val enable = localManager.areNotificationsEnabled()
        Logger.d(logTag, "enable : $enable")
        var data: WmpChannelData? = null
        var json: String? = null
        // Below Android O, data and json both stay null, so the listener receives only the
        // app-wide flag.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

            if (notificationManager != null) {
                // data exists only when the system manager is obtained. If it is null, data stays
                // null and Gson turns it into the text "null" rather than a null json.
                data = WmpChannelData()
                for (channel in PushChannel.values()) {
                    try {
                        // The string resource is used as the channel ID. A missing channel makes
                        // getNotificationChannel return null and the importance access throw. The
                        // empty catch then skips that channel and leaves its entry in data
                        // untouched.
                        val channelName = context.resources.getString(channel.channelId)
                        Logger.d(logTag, "channelName : $channelName")
                        // A channel counts as active at DEFAULT or HIGH importance. A channel
                        // lowered to LOW, MIN or NONE reads as false.
                        val active = NotificationManager.IMPORTANCE_DEFAULT <= notificationManager.getNotificationChannel(channelName).importance
                        Logger.d(logTag, "active : $active")
                        channel.enable(data, active)
                    } catch (e: Exception) {
                    }
                }
            }
            try {
                // serializeNulls writes null fields as explicit nulls; a serialization failure
                // leaves json null.
                json = GsonBuilder().serializeNulls().create().toJson(data)
            } catch (e: Exception) {
            }
        }
        // The listener is called once, synchronously, on the calling thread, even when the channel
        // lookups failed.
        onNotificationChannel.onChannelState(enable, json)
    }

}
