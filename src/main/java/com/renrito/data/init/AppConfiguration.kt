/*
 * Describes a configuration document as a tree of mutable model classes, each marked for both Gson
 * (@SerializedName) and kotlinx.serialization (@Serializable), so that either library can read or
 * write the same shape. AppConfiguration is the root, and most of its sections are nullable
 * properties whose nested classes hold that section's values. Each class overrides equals and
 * hashCode to compare by value. The root delegates to each section's own overrides, so comparing
 * two roots compares the whole tree field by field. ToastPopup can also copy its display fields
 * into an EventPopup through createEventPopup.
 */
package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import com.renrito.data.NPLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AppConfiguration {
    /**
     * 업데이트 정보
     */
    @SerializedName("updateInfo")
    var updateInfo: UpdateInfo? = null

    /**
     * 푸시 정보
     */
    @SerializedName("pushInfo")
    var pushInfo: PushInfo? = null

    /**
     * 인트로 이미지
     */
    @SerializedName("introImage")
    var introImage: IntroImage? = null

    /**
     * 이벤트 팝업
     */
    @SerializedName("eventPopup")
    var eventPopup: EventPopup? = null

    /**
     * 재 로그인 요청 시간(시), 24시간이면 로그인 후 24시간 지났을 때 재로그인 요청을 함
     */
    @SerializedName("reLoginRequestHour")
    var reLoginRequestHour: Int = 24

    /**
     * App 내부 로그
     */
    @SerializedName("logInfo")
    var logInfo: LogInfo? = null

    /**
     * 점검 정보
     */
    @SerializedName("underRepair")
    var underRepair: UnderRepair? = null

    /**
     * [admin] 공통 플로팅 토스트 정보
     */
    @SerializedName("toastPopup")
    var toastPopup: ToastPopup? = null

    /**
     * Typed as EventPopup like eventPopup, so both banners share one shape and one equals. Unlike
     * its neighbours it has no doc comment, and its key is simply the property name.
     */
    @SerializedName("specialEventBanner")
    var specialEventBanner: EventPopup? = null

    /**
     * A/B 테스트용 API 엔드포인트 오버라이드.
     */
    @SerializedName("abTestOverride")
    var abTestOverride: ABTestOverride? = null

    /**
     * 치트 메뉴 접근용 password hash
     */
    @SerializedName("cheatPasswordHash")
    var cheatPasswordHash: String? = null

    /**
     * [적용 환경] 서버가 현재 가리키는 환경
     */
    @SerializedName("activeProfile")
    var activeProfile: String? = null

    /** The install-module settings, handed on to the session's init data. */
    @SerializedName("installModule")
    var installModule: InstallModule? = null

    /**
     * Compares all thirteen properties in declaration order and returns at the first difference.
     * Nested sections are compared with their own equals, and two nulls count as equal. A property
     * added to the class must be added both here and to hashCode, or configurations differing only
     * in that property will compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this type check accepts only AppConfiguration instances and
        // rejects null.
        if (other !is AppConfiguration) return false

        if (updateInfo != other.updateInfo) return false
        if (pushInfo != other.pushInfo) return false
        if (introImage != other.introImage) return false
        if (eventPopup != other.eventPopup) return false
        if (reLoginRequestHour != other.reLoginRequestHour) return false
        if (logInfo != other.logInfo) return false
        if (underRepair != other.underRepair) return false
        if (toastPopup != other.toastPopup) return false
        if (specialEventBanner != other.specialEventBanner) return false
        if (abTestOverride != other.abTestOverride) return false
        if (cheatPasswordHash != other.cheatPasswordHash) return false
        if (activeProfile != other.activeProfile) return false
        if (installModule != other.installModule) return false

        return true
    }

    /**
     * Folds the same thirteen properties as equals with the multiplier 31, and a null section adds
     * 0, so equal configurations get equal hashes. Int arithmetic wraps silently. With every
     * section null and reLoginRequestHour at 24, the value is 0 until the Int step, becomes 24
     * there, and is then multiplied by 31 eight more times, wrapping modulo 2^32.
     */
    override fun hashCode(): Int {
        var result = updateInfo?.hashCode() ?: 0
        result = 31 * result + (pushInfo?.hashCode() ?: 0)
        result = 31 * result + (introImage?.hashCode() ?: 0)
        result = 31 * result + (eventPopup?.hashCode() ?: 0)
        result = 31 * result + reLoginRequestHour
        result = 31 * result + (logInfo?.hashCode() ?: 0)
        result = 31 * result + (underRepair?.hashCode() ?: 0)
        result = 31 * result + (toastPopup?.hashCode() ?: 0)
        result = 31 * result + (specialEventBanner?.hashCode() ?: 0)
        result = 31 * result + (abTestOverride?.hashCode() ?: 0)
        result = 31 * result + (cheatPasswordHash?.hashCode() ?: 0)
        result = 31 * result + (activeProfile?.hashCode() ?: 0)
        result = 31 * result + (installModule?.hashCode() ?: 0)
        return result
    }

    /**
     * Has no properties, so equals treats every InstallModule as equal to every other and hashCode
     * is the constant 0. Inside AppConfiguration, only whether installModule is null or not
     * affects comparison.
     */
    @Serializable
    class InstallModule {
        override fun equals(other: Any?): Boolean = other is InstallModule

        override fun hashCode(): Int = 0
    }

    /**
     * Holds two optional base URLs, and equals and hashCode cover both, so a change to either
     * makes the owning configuration unequal.
     */
    @Serializable
    class ABTestOverride {
        /**
         * 테스트 config 읽기용 API 베이스 URL
         */
        @SerializedName("readUrl")
        var readUrl: String? = null

        /**
         * 테스트 config 쓰기용 API 베이스 URL
         */
        @SerializedName("writeUrl")
        var writeUrl: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ABTestOverride) return false
            if (readUrl != other.readUrl) return false
            if (writeUrl != other.writeUrl) return false
            return true
        }

        override fun hashCode(): Int {
            var result = readUrl?.hashCode() ?: 0
            result = 31 * result + (writeUrl?.hashCode() ?: 0)
            return result
        }
    }


    @Serializable
    class IntroImage {
        /**
         * 배경 이미지 다운 URL
         */
        @SerializedName("bgImageUrl")
        var bgImageUrl: String? = null

        /**
         * 배경 이미지 CRC
         */
        @SerializedName("bgImageCrc")
        var bgImageCrc: Long = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IntroImage) return false

            if (bgImageUrl != other.bgImageUrl) return false
            if (bgImageCrc != other.bgImageCrc) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bgImageUrl?.hashCode() ?: 0
            // Long.hashCode folds the high and low 32 bits together by XOR, so a CRC of 0
            // contributes 0 and a CRC above the Int range still spreads into the hash.
            result = 31 * result + bgImageCrc.hashCode()
            return result
        }
    }


    @Serializable
    class LogInfo {
        /**
         * The JSON key is bulkAction for both libraries while the property is named customLog.
         * Renaming the property leaves the wire format alone, but the two annotations must change
         * together to keep Gson and kotlinx.serialization reading the same key.
         */
        @SerializedName("bulkAction")
        @SerialName("bulkAction")
        var customLog: CustomLog? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LogInfo) return false

            if (customLog != other.customLog) return false

            return true
        }

        /**
         * The only property is one nullable section, so the hash is that section's hash, or 0 when
         * it is absent.
         */
        override fun hashCode(): Int {
            return customLog?.hashCode() ?: 0
        }

        @Serializable
        class CustomLog {
            /**
             * 로그 업로드 API.
             */
            @SerializedName("apiUrl")
            var apiUrl: String? = null

            /**
             * 로그 업로드 타임 아웃
             */
            @SerializedName("timeout")
            var timeout: Int = 0

            /**
             * Declared val with the value 100, unlike its var neighbours, so application code
             * cannot assign it. It still takes part in equals and hashCode.
             */
            @SerializedName("arrayMaxCount")
            val arrayMaxCount = 100

            /**
             * view 쌓이는 간격 단위 sec
             */
            @SerializedName("impressionTime")
            var impressionTime: Int = 0

            /**
             * Compares all four values. Because timeout and impressionTime default to 0, a section
             * that omits them equals one that sets them to 0 explicitly.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CustomLog) return false

                if (apiUrl != other.apiUrl) return false
                if (timeout != other.timeout) return false
                if (arrayMaxCount != other.arrayMaxCount) return false
                if (impressionTime != other.impressionTime) return false

                return true
            }

            override fun hashCode(): Int {
                var result = apiUrl?.hashCode() ?: 0
                result = 31 * result + timeout
                result = 31 * result + arrayMaxCount
                result = 31 * result + impressionTime
                return result
            }
        }
    }


    /**
     * Status and both times are kept as strings, and equals compares them as exact text. The same
     * moment written in two formats therefore counts as a difference.
     */
    @Serializable
    class UnderRepair {
        /**
         * 점검 상태 0 이면 정상, 1이면 점검중.
         */
        @SerializedName("status")
        var status: String? = null

        /**
         * 점검 시작 시간
         */
        @SerializedName("startTime")
        var startTime: String? = null

        /**
         * 점검 종료 시간
         */
        @SerializedName("endTime")
        var endTime: String? = null

        /**
         * status is matched against these string values. Null or any other text matches neither
         * constant.
         */
        companion object {
            const val FLAG_OK = "0"
            const val FLAG_UNDER_REPAIR = "1"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnderRepair) return false

            if (status != other.status) return false
            if (startTime != other.startTime) return false
            if (endTime != other.endTime) return false

            return true
        }

        override fun hashCode(): Int {
            var result = status?.hashCode() ?: 0
            result = 31 * result + (startTime?.hashCode() ?: 0)
            result = 31 * result + (endTime?.hashCode() ?: 0)
            return result
        }
    }
    @Serializable
    class UpdateInfo {
        /**
         * 업데이트 상태,
         *  0 이면 업데이트 하지 않아도 됨
         *  1 이면 업데이트를 권장
         *  2 면 업데이트를 강제
         */
        @SerializedName("status")
        var status: Int = 0

        /**
         * 업데이트 에러메세지
         */
        @SerializedName("message")
        var message: String? = null

        /**
         * These are the three status levels, and the default status of 0 is STATUS_NO_UPDATE. A
         * status outside 0 to 2 matches none of them.
         */
        companion object {
            const val STATUS_NO_UPDATE = 0
            const val STATUS_NEED_UPDATE = 1
            const val STATUS_NEED_FORCE_UPDATE = 2
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Compares runtime classes instead of using an is check, which gives the same result
            // for this final class. A null other yields a null class and so returns false.
            if (javaClass != other?.javaClass) return false

            // The class check above makes this cast succeed, and it smart-casts other for the
            // field reads below.
            other as UpdateInfo

            if (status != other.status) return false
            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            var result = status
            result = 31 * result + (message?.hashCode() ?: 0)
            return result
        }
    }


    /**
     * Groups five optional push settings, two of which share the PushAgreePopup type. equals and
     * hashCode walk all five.
     */
    @Serializable
    class PushInfo {
        @SerializedName("pushMessageChannelApi")
        var pushMessageChannelApi: PushMessageChannelApi? = null

        @SerializedName("pushSuperTodayPopup")
        var pushSuperTodayPopup: PushAgreePopup? = null

        @SerializedName("pushAgreePopup")
        var pushAgreePopup: PushAgreePopup? = null

        @SerializedName("pushApi")
        var pushApi: PushApi? = null

        @SerializedName("messageListLink")
        var messageListLink: NPLink? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PushInfo) return false

            if (pushMessageChannelApi != other.pushMessageChannelApi) return false
            if (pushSuperTodayPopup != other.pushSuperTodayPopup) return false
            if (pushAgreePopup != other.pushAgreePopup) return false
            if (pushApi != other.pushApi) return false
            if (messageListLink != other.messageListLink) return false

            return true
        }

        override fun hashCode(): Int {
            var result = pushMessageChannelApi?.hashCode() ?: 0
            result = 31 * result + (pushSuperTodayPopup?.hashCode() ?: 0)
            result = 31 * result + (pushAgreePopup?.hashCode() ?: 0)
            result = 31 * result + (pushApi?.hashCode() ?: 0)
            result = 31 * result + (messageListLink?.hashCode() ?: 0)
            return result
        }

        @Serializable
        class PushMessageChannelApi {
            /**
             * Kept as a string, so equals compares its exact text rather than a boolean value.
             */
            @SerializedName("isNewUrl")
            var isNewUrl: String? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as PushMessageChannelApi

                if (isNewUrl != other.isNewUrl) return false

                return true
            }

            override fun hashCode(): Int {
                return isNewUrl?.hashCode() ?: 0
            }
        }
        /**
         * Describes a prompt with an image, two button texts and a link for the negative button
         * only. All four values enter equals and hashCode.
         */
        @Serializable
        class PushAgreePopup {
            /**
             * 이미지 주소
             */
            @SerializedName("imageUrl")
            var imageUrl: String? = null

            /**
             * 예(긍정)
             */
            @SerializedName("positiveButtonText")
            var positiveButtonText: String? = null

            /**
             * 아니오(부정)
             */
            @SerializedName("negativeButtonText")
            var negativeButtonText: String? = null

            /**
             * 아니오(부정) 클릭시 이동주소
             */
            @SerializedName("negativeButtonLink")
            var negativeButtonLink: NPLink? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as PushAgreePopup

                if (imageUrl != other.imageUrl) return false
                if (positiveButtonText != other.positiveButtonText) return false
                if (negativeButtonText != other.negativeButtonText) return false
                if (negativeButtonLink != other.negativeButtonLink) return false

                return true
            }

            override fun hashCode(): Int {
                var result = imageUrl?.hashCode() ?: 0
                result = 31 * result + (positiveButtonText?.hashCode() ?: 0)
                result = 31 * result + (negativeButtonText?.hashCode() ?: 0)
                result = 31 * result + (negativeButtonLink?.hashCode() ?: 0)
                return result
            }
        }

        /**
         * Holds only the token registration URL, so its equality reduces to comparing that one
         * string.
         */
        @Serializable
        class PushApi {
            /**
             * token 등록/갱신 API
             */
            @SerializedName("registTokenApiUrl")
            var registTokenApiUrl: String? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PushApi) return false

                if (registTokenApiUrl != other.registTokenApiUrl) return false

                return true
            }

            override fun hashCode(): Int {
                return registTokenApiUrl?.hashCode() ?: 0
            }
        }
    }

    /**
     * [admin2.0]공통 플로팅 토스트
     */
    @Serializable
    class ToastPopup {
        /**
         * toastType and membership exist only on ToastPopup. createEventPopup copies neither of
         * them, though both take part in equals and hashCode.
         */
        @SerializedName("toastType")
        var toastType: String? = null

        @SerializedName("membership")
        var membership: Membership? = null

        /**
         * popupNo here and closeBtnType below start at -1, which equals and hashCode treat as an
         * ordinary value.
         */
        @SerializedName("popupNo")
        var popupNo: Int = -1

        /**
         * The strings start empty but are nullable, so null can still be assigned. equals and
         * hashCode accept both, and an empty string differs from null.
         */
        @SerializedName("popupNm")
        var popupNm: String? = ""

        /**
         * 팝업이 보여지는 시작시간
         */
        @SerializedName("dispStartDt")
        var dispStartDt: String? = ""

        /**
         * 팝업이 보여지는 종료시간
         */
        @SerializedName("dispEndDt")
        var dispEndDt: String? = ""

        /**
         * 팝업 확인버튼 타입
         */
        @SerializedName("closeBtnType")
        var closeBtnType: Int = -1

        /**
         * admin 의 '확인버튼 타입' 글자 자체
         */
        @SerializedName("closeBtnTypeName")
        var closeBtnTypeName: String? = ""

        /**
         * 팝업 내용
         */
        @SerializedName("popupContents")
        var popupContents: String? = ""

        /**
         * 버튼이름
         */
        @SerializedName("negativeBtnLabel")
        var negativeBtnLabel: String? = ""

        /**
         * 버튼이름
         */
        @SerializedName("positiveBtnLabel")
        var positiveBtnLabel: String? = ""

        /**
         * Next 팝업 리스트
         */
        @SerializedName("list")
        var list: ArrayList<EventPopupLink>? = null

        /**
         * Builds a new EventPopup and assigns it the ten display fields it shares with this toast,
         * popupNo through list. The toast itself is left unchanged.
         */
        fun createEventPopup(): EventPopup {
            val eventPopup: EventPopup = EventPopup()
            eventPopup.popupNo               = this@ToastPopup.popupNo
            eventPopup.popupNm               = this@ToastPopup.popupNm
            eventPopup.dispStartDt          = this@ToastPopup.dispStartDt
            eventPopup.dispEndDt            = this@ToastPopup.dispEndDt
            eventPopup.closeBtnType         = this@ToastPopup.closeBtnType
            eventPopup.closeBtnTypeName     = this@ToastPopup.closeBtnTypeName
            eventPopup.popupContents        = this@ToastPopup.popupContents
            eventPopup.negativeBtnLabel     = this@ToastPopup.negativeBtnLabel
            eventPopup.positiveBtnLabel     = this@ToastPopup.positiveBtnLabel
            eventPopup.list                 = this@ToastPopup.list

            return eventPopup
        }

        /**
         * Compares eleven properties first, returning false at the first difference, and then
         * checks list last inside runCatching.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToastPopup) return false

            if (toastType != other.toastType) return false
            if (membership != other.membership) return false

            if (popupNo != other.popupNo) return false
            if (popupNm != other.popupNm) return false
            if (dispStartDt != other.dispStartDt) return false
            if (dispEndDt != other.dispEndDt) return false
            if (closeBtnType != other.closeBtnType) return false
            if (closeBtnTypeName != other.closeBtnTypeName) return false
            if (popupContents != other.popupContents) return false
            if (negativeBtnLabel != other.negativeBtnLabel) return false
            if (positiveBtnLabel != other.positiveBtnLabel) return false

            // runCatching is inline, so the return false inside the block leaves equals itself.
            // Any exception thrown while comparing the lists, such as one from an element's
            // equals, is caught and also yields false. List equality as ArrayList defines it needs
            // the same size and equal elements in the same order, and two null lists are equal.
            runCatching {
                val valid = list == other.list

                // valid is a plain Boolean, so this test is the same as !valid.
                if (valid != true) {
                    return false
                }
            }.onFailure {
                return false
            }

            return true
        }

        /**
         * Mixes the same twelve properties as equals with the multiplier 31, with list last, so
         * equal toasts hash alike. The list's hash comes from its elements in order.
         */
        override fun hashCode(): Int {
            var result = toastType?.hashCode() ?: 0
            result = 31 * result + (membership?.hashCode() ?: 0)

            result = 31 * result + popupNo
            result = 31 * result + (popupNm?.hashCode() ?: 0)
            result = 31 * result + (dispStartDt?.hashCode() ?: 0)
            result = 31 * result + (dispEndDt?.hashCode() ?: 0)
            result = 31 * result + closeBtnType
            result = 31 * result + (closeBtnTypeName?.hashCode() ?: 0)
            result = 31 * result + (popupContents?.hashCode() ?: 0)
            result = 31 * result + (negativeBtnLabel?.hashCode() ?: 0)
            result = 31 * result + (positiveBtnLabel?.hashCode() ?: 0)
            result = 31 * result + (list?.hashCode() ?: 0)

            return result
        }

        /**
         * Unlike CustomLog.timeout, this timeout is a nullable Long, so an unset value stays null
         * and hashes as 0 rather than reading as zero.
         */
        @Serializable
        class Membership {
            @SerializedName("apiUrl") // api호출 URL
            var apiUrl: String? = null

            @SerializedName("timeout") // api호출 timeout
            var timeout: Long? = null

            /**
             * Compares both values, and a null timeout differs from an explicit 0.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Membership) return false

                if (apiUrl != other.apiUrl) return false
                if (timeout != other.timeout) return false

                return true
            }

            override fun hashCode(): Int {
                var result = apiUrl?.hashCode() ?: 0
                result = 31 * result + (timeout?.hashCode() ?: 0)
                return result
            }
        }
    }
}
