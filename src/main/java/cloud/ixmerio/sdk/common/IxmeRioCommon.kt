package cloud.ixmerio.sdk.common

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cloud.ixmerio.sdk.common.utils.IxmeRioJWT
import common.utils.SharedPrefsStore
import random.RandomStrings
import java.io.File
import java.util.concurrent.atomic.AtomicReference

@Keep
class IxmeRioCommon {
    companion object {
        val atomicContext = AtomicReference<Context?>(null)

        /**
         * 값이 없으면 빈 [IxmeRioCommonAuth]를 만들어 돌려줍니다.
         * 설정 시 guestUid, ceId가 아직 저장되어 있지 않으면 저장합니다.
         */
        @Volatile
        internal var auth: IxmeRioCommonAuth? = null
            get() {
                // The getter never returns null. A null value, including one set through
                // setAuth(null), is replaced by an empty auth, so getAuth()?.copy(...) always
                // applies its change.
                if (field == null) field = IxmeRioCommonAuth()
                return field
            }
            set(value) {
                // guestUid and ceId are persisted only if none is stored yet. A stored value is
                // never overwritten, a null never clears it, and nothing is persisted while
                // atomicContext is empty.
                atomicContext.get()?.let {
                    value?.guestUid?.let { guestUid ->
                        if (SharedPrefsStore(it).guestUid == null) {
                            SharedPrefsStore(it).guestUid = guestUid
                        }
                    }
                }

                atomicContext.get()?.let {
                    value?.ceId?.let { ceId ->
                        if (SharedPrefsStore(it).ceId == null) {
                            SharedPrefsStore(it).ceId = ceId
                        }
                    }
                }
                // The in-memory value is replaced even when nothing was persisted.
                field = value
            }

        @Volatile
        internal var adId: String? = null

        private var ixmeRioCommonUser: IxmeRioCommonUser? = null

        /**
         * 숏라이브 커머스에서 사용핟하는 모든 값을 리턴합니다.
         */
        @JvmStatic
        fun getAuth(): IxmeRioCommonAuth? {
            return auth
        }

        /**
         * 사용자 유입 채널 추적을 위한 UTM 정보를 설정합니다.
         * @param [auth] 사용자 유입 채널 추적을 위한 UTM 정보
         */
        @JvmStatic
        fun setAuth(auth: IxmeRioCommonAuth?) {
            this.auth = auth
        }

        /**
         * 회원(인증) 사용자 토큰(JWT)을 설정합니다.
         * 회원 정보로 토큰을 만들려면 [setUser]를 사용하세요.
         *
         * @param [userJWT] 회원(인증) 사용자 토큰
         */
        @JvmStatic
        fun setAuthToken(userJWT: String?) {
            // Each setter copies the current auth and changes only one field. The other fields
            // stay as they were.
            setAuth(getAuth()?.copy(userJWT = userJWT))
        }

        /**
         * 숏라이브 엑세스 키를 설정합니다.
         * @param key [setAccessKey] 숏라이브에서 제공하는 엑세스 키
         */
        @JvmStatic
        fun setAccessKey(key: String?) {
            setAuth(getAuth()?.copy(accessKey = key))
        }

        /**
         * 구글분석 ExternalAccount anonId 값을 설정합니다.
         * @param anonId [setAnonId]  구글분석 ExternalAccount anonId
         */
        @JvmStatic
        fun setAnonId(anonId: String?) {
            setAuth(getAuth()?.copy(anonId = anonId))
        }

        /**
         * 비회원 사용자를 구분할 ID 값을 설정합니다.
         *
         * @suppress 숏라이브 내부적으로 관리됩니다.
         * @param ceId [setCeId]  비회원 사용자를 구분할 ID
         */
        @JvmStatic
        internal fun setCeId(ceId: String?) {
            setAuth(getAuth()?.copy(ceId = ceId))
        }

        /**
         * 비회원 사용자를 구분할 ID 값을 설정합니다.
         *
         * @suppress 숏라이브 내부적으로 관리됩니다.
         * @param guestUid [setGuestUid]  비회원 사용자를 구분할 ID
         */
        @JvmStatic
        internal fun setGuestUid(guestUid: String?) {
            setAuth(getAuth()?.copy(guestUid = guestUid))
        }

        /**
         * 사용자 유입 채널를 설정합니다.
         * @param utmSource [setUtmSource] 사용자 유입 채널
         */
        @JvmStatic
        fun setUtmSource(utmSource: String?) {
            setAuth(getAuth()?.copy(utmSource = utmSource))
        }

        /**
         * 사용자 유입 채널 매체를 설정합니다.
         * @param utmMedium [setUtmMedium] 사용자 유입 채널 매체
         */
        @JvmStatic
        fun setUtmMedium(utmMedium: String?) {
            setAuth(getAuth()?.copy(utmMedium = utmMedium))
        }

        /**
         * 사용자 유입 채널 캠패인을 설정합니다.
         * @param utmCampaign [setUtmCampaign] 사용자 유입 채널 캠패인
         */
        @JvmStatic
        fun setUtmCampaign(utmCampaign: String?) {
            setAuth(getAuth()?.copy(utmCampaign = utmCampaign))
        }

        /**
         * 사용자 유입 채널 콘텐츠를 식별을 설정합니다.
         * @param utmContent [setUtmContent] 사용자 유입 채널 콘텐츠를 식별
         */
        @JvmStatic
        fun setUtmContent(utmContent: String?) {
            setAuth(getAuth()?.copy(utmContent = utmContent))
        }

        private val privateTypefaceLiveData = MutableLiveData<Typeface?>()
        val typefaceLiveData: LiveData<Typeface?> get() = privateTypefaceLiveData

        /**
         * 텍스트 폰트를 변경합니다.
         * @param typeface 폰트를 변경할 Typeface
         */
        @JvmStatic
        fun setTextTypeface(typeface: Typeface?) {
            // LiveData.setValue must be called on the main thread.
            privateTypefaceLiveData.value = typeface
        }

        /**
         * 회원(인증) 사용자를 설정합니다. null이면 회원 정보를 지웁니다.
         * @param [accessKey] 숏라이브에서 제공하는 엑세스 키
         * @param [user] 회원(인증) 정보 [IxmeRioCommonUser]
         */
        @JvmStatic
        fun setUser(accessKey: String, user: IxmeRioCommonUser?) {
            // A null user clears only the JWT and the cached user. The access key, UTM values and
            // guest IDs stay.
            if (user == null) {
                setAuth(getAuth()?.copy(userJWT = null))
                ixmeRioCommonUser = null
                return
            }

            // accessKey is used only to build the token. It is not stored in auth.
            val jwt = IxmeRioJWT.make(accessKey, user)
            setAuth(getAuth()?.copy(userJWT = jwt))
            ixmeRioCommonUser = user
        }

        internal fun makeIxmerioCeId(): String {
            // A 13-digit millis value below 2.82e12 gives 8 base-36 digits. The result of
            // toRandomString(16) is appended after them.
            return System.currentTimeMillis().toString(36) + RandomStrings.toRandomString(16)
        }

        @JvmStatic
        fun getAccessKey(): String? {
            return this.auth?.accessKey
        }

        @JvmStatic
        fun getCeId(): String? {
            return this.auth?.ceId
        }

        @JvmStatic
        fun getGuestUid(): String? {
            // While a non-empty token is set, guestUid is hidden. Logged-in users are identified
            // by the token alone.
            return if (getAuthToken().isNullOrEmpty()) {
                this.auth?.guestUid
            } else {
                null
            }
        }

        @JvmStatic
        fun getAuthToken(): String? {
            // An empty JWT counts as no token, so isLoggedIn() is false for "".
            return if (this.auth?.userJWT.isNullOrEmpty()) {
                null
            } else {
                this.auth?.userJWT
            }
        }

        @JvmStatic
        fun getUser(): IxmeRioCommonUser? {
            return this.ixmeRioCommonUser
        }

        @JvmStatic
        fun getAnonId(): String? {
            return this.auth?.anonId
        }

        @JvmStatic
        fun getUtmSource(): String? {
            return this.auth?.utmSource
        }

        @JvmStatic
        fun getUtmMedium(): String? {
            return this.auth?.utmMedium
        }

        @JvmStatic
        fun getUtmCampaign(): String? {
            return this.auth?.utmCampaign
        }

        @JvmStatic
        fun getUtmContent(): String? {
            return this.auth?.utmContent
        }

        @JvmStatic
        fun getAdIdentifier(): String? {
            return this.adId
        }

        /**
         * 회원 로그인 여부
         * @return [Boolean]
         */
        @JvmStatic
        fun isLoggedIn(): Boolean {
            return getAuthToken() != null
        }

        @JvmStatic
        fun dispose() {
            clearAuth()
        }

        @JvmStatic
        fun clearAuth() {
            ixmeRioCommonUser = null
            // Only the user identity is removed. The access key, UTM values and guest IDs are
            // kept.
            setAuth(this.auth?.copy(userJWT = null))
        }


        @WorkerThread
        @JvmStatic
        fun getCacheDirectoryBytes(context: Context): Long {
            return calculateDirectorySize(getCacheDirectory(context))
        }

        @WorkerThread
        @JvmStatic
        fun deleteCacheFiles(parent: File): Boolean {
            // Returns false if anything could not be deleted. Files already removed stay deleted.
            return parent.deleteRecursively()
        }

        @JvmStatic
        fun getCacheDirectory(context: Context): File {
           return File(context.cacheDir, "ixmerio").apply {
                // mkdir creates only the last level and its result is ignored. The File is
                // returned whether or not the directory exists.
                mkdir()
            }
        }



        private fun calculateDirectorySize(dir: File): Long {
            var size: Long = 0
            // listFiles returns null for a missing or unreadable directory, and that counts as 0
            // bytes.
            val files = dir.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file != null && file.isDirectory) {
                        size += calculateDirectorySize(file)
                    } else if (file != null && file.isFile) {
                        size += file.length()
                    }
                }
            }
            return size
        }
    }

}
