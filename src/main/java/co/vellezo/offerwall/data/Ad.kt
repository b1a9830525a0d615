/*
 * An offerwall ad model whose Gson annotations map JSON keys onto its fields, with computed
 * properties built on top of those fields. Display text getters run the stored strings through
 * replaceMacro, which turns reward placeholders and <mark> tags into formatted amounts inside HTML
 * font tags in the SDK highlight color. Targeting checks read the filters object together with SDK
 * parameters and installed packages, and isVisible combines them with showStatus and completion.
 * Timestamps and the ad status are backed by serialized strings or integers, so the getters derive
 * their values from those and not from the Kotlin backing fields.
 */
package co.vellezo.offerwall.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern
import log.ExpressionEvaluator
import log.RewardStore
import offerwall.Gender
import offerwall.OfferwallSdk

/**
 * Two ads are equal when their ids match, and the hash is the id, so sets and maps treat copies
 * with other content as the same ad.
 */
open class Ad {
    enum class AdStatus(var value: Int) {
        NONE(-1),
        NORMAL(0),
        EXCEED_TIME_CAP(1),
        END(2)
        ;
        companion object {
            fun fromValue(value: Int): AdStatus {
                // Any value that is not listed maps to NONE, so 7 gives NONE.
                return values().filter { it.value == value }.firstOrNull() ?: NONE
            }
        }
    }

    var id = 0
    var tabId = 0

    @SerializedName("opt_out_option")
    var optOutOption: OptOutOption? = null

    @JsonAdapter(RandomPriorityAdapter::class)
    var priority: Float = 0f
    var callToAction: String? = null
        get() {
            return field?.replaceMacro()
        }

    var subtitle: String? = null
    var subtitle2: String? = null
        get() = subtitle.replaceMacro(true)
    var thumbImage: String? = null
    var title: String? = null
        get() {
            return field.replaceMacro()
        }

    var viewUrl: String? = null
    var iconImage: String? = null
    var rewardText: String? = null
        get() = field.replaceMacro()

    var parsedRewardText: String? = null
        get() = rawRewardText().replaceMacro(true)

    private fun rawRewardText(): String? =
        Ad::class.java.getDeclaredField("rewardText").apply { isAccessible = true }.get(this) as String?
    var reward: Int = 0
    var progress: Progress? = null
    var timers: Timer? = null
    var campaignId: Int = 0
    var adTypeCode: String? = null
    var deeplink: String? = null
    var completed = 0

    @SerializedName("filters")
    var filter: FiltersInfo? = null
    var nextParticipateAt: Long = 0L
        get() = try {
            // The value comes from nextParticipateStr and not from the backing field, so JSON that
            // sets only the string still works; a null or unparseable string gives 0.
            nextParticipateStr?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(it).time } ?: 0L
        } catch (e: Exception) {
            0L
        }
        set(value) {
            field = value
            // Writing the string keeps the getter in step with the new value, because the getter
            // reads only the string.
            nextParticipateStr = try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(value)
            } catch (e: Exception) {
                null
            }
        }
    var delayCompleteAt: Long = 0L
        get() = try {
            // This mirrors nextParticipateAt and reads delayCompleteStr, which is serialized as
            // delay_complete_time.
            delayCompleteStr?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(it).time } ?: 0L
        } catch (e: Exception) {
            0L
        }
        set(value) {
            field = value
            delayCompleteStr = try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(value)
            } catch (e: Exception) {
                null
            }
        }
    var titleBar: String? = null
    var startAt: Date? = null
    var disableAllList: String? = null
    var showStatus: Int = 0

    @SerializedName("new_badge")
    private var newBadge: Int = 0
    var isNew: Boolean
        get() = newBadge == 1
        /**
         * The explicit JVM name gives Java callers setIsNew for this property.
         */
        @JvmName("setIsNew")
        set(value) { newBadge = if (value) 1 else 0 }

    fun isAvaialble(gender: Gender = Gender.UNKNOWN, birthYear: Int): Boolean {
        return !this.isFiltered(gender, birthYear)
    }

    fun isFiltered(gender: Gender = Gender.UNKNOWN, birthYear: Int): Boolean {
        // An ad is filtered as soon as one check fails: OS version, installed packages, detargeted
        // gender or age range.
        return (!this.isPassedTargetOsVer() || !isPassedTargetPackages() || !isPassedDeTargetGender(gender) || !isPassedTargetAge(birthYear))
    }

    private fun isPassedDeTargetGender(gender: Gender): Boolean {
        try {
            // A missing or empty list lets every gender pass, and an exception also counts as a
            // pass.
            filter?.detargetGenders?.takeIf { it.isNotEmpty() }?.let { detargetGenders ->
                if (detargetGenders.contains(gender.value))
                    return false
            }
        } catch (e: Exception) {
            return true
        }
        return true
    }

    private fun isPassedTargetAge(birthYear: Int): Boolean {
        var year: Int
        try {
            filter?.targetAges?.takeIf { it.isNotEmpty() }?.let { targetAges ->
                year = Calendar.getInstance().get(Calendar.YEAR) - birthYear
                targetAges.forEach {
                    if (it.from <= year && it.to >= year) {
                        return true
                    }
                }
                return false
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    private fun isPassedTargetOsVer(): Boolean {
        return run look@{
            filter?.let {
                // A blank or missing minimum version always passes. Otherwise the SDK OS version
                // is compared with it through Version, and the return leaves isPassedTargetOsVer
                // directly.
                it.targetMinOsVer?.takeIf { !it.isBlank() }?.let {
                    val osVer = OfferwallSdk.params.osVersion
                    return (Version(osVer!!) >= Version(it))
                }
            }
            return true
        }

    }

    val isCostPerInstall: Boolean get() {
        // The comparison ignores case, so "cpi" also counts.
        return this.adTypeCode?.uppercase() == "CPI"
    }

    fun isNativeView(): Boolean {
        // When viewUrl is null, the ad is not a native view.
        return viewUrl?.startsWith("vellezo://offerwall") ?: false
    }

    // Each {package.name} becomes 1.0 or 0.0 by install state; the resulting expression must evaluate to 1.0.
    fun isPassedTargetPackages(): Boolean {
        filter?.let {
            var targetPackages = it.targetPackages

            if (targetPackages == null || targetPackages?.isBlank() == true) {
                return true
            }

            // The pattern matches a braced dotted identifier such as {com.example.app}. The
            // matcher scans the original string while each replace rewrites every copy of that
            // token in the working copy.
            val pattern: Pattern = Pattern.compile("\\{[a-zA-Z0-9_]+([.a-zA-Z0-9_])*\\}")
            val matcher: Matcher = pattern.matcher(targetPackages)

            try {
                while (matcher.find()) {
                    val group = matcher.group()
                    val packageName = group.replace("{", "").replace("}", "")

                    targetPackages = targetPackages!!.replace(group, if (OfferwallSdk.isInstalled(packageName)) "1.0" else "0.0")
                }
                // An evaluator exception is swallowed and falls through to false, so an expression
                // that cannot be parsed hides the ad.
                return ExpressionEvaluator.eval(targetPackages) == 1.0
            } catch (e: Exception) {
            }
            return false
        }

        return true
    }

    val isVisible: Boolean get() = this.isVisible(OfferwallSdk.params.gender, OfferwallSdk.params.birthYear)

    fun isVisible(gender: Gender = Gender.UNKNOWN, birthYear: Int): Boolean {

        // A showStatus of 0 shows the ad when it is available or completed, 1 shows it only once
        // completed, and -1 shows it like 0 but only to testers. Any other value hides the ad.
        return (this.showStatus == 0 && (isAvaialble(gender, birthYear) || completed > 0) || this.showStatus == 1 && completed > 0
                || this.showStatus == -1 && OfferwallSdk.isTester && (isAvaialble(gender, birthYear) || completed > 0));
    }

    fun showOnAllTab(): Boolean {
        // A null value means "0", so the ad appears on the all tab. A value that is not numeric
        // throws NumberFormatException.
        return (disableAllList ?: "0").toInt() == 0
    }

    override fun equals(other: Any?): Boolean {
        return other is Ad && id == other.id
    }

    override fun hashCode(): Int = id

    /**
     * A null receiver becomes an empty string. This is why the title and similar getters never
     * return null even though their types allow it.
     */
    fun String?.replaceMacro(small: Boolean = false): String {
        if (this == null) {
            return ""
        }
        var rewardString: String = this
        var color = ""
        try {
            val hexColor = Integer.toHexString(OfferwallSdk.highLightTextColor)
            // The color is built from the ARGB integer with the alpha dropped, so 0xFFFF0000 gives
            // "ffff0000" and then "#ff0000". A failure leaves the color empty.
            color = if (hexColor.length > 6) ("#" + hexColor.substring(2, 8)) else "#$hexColor"
        } catch (e: Exception) {
        }

        // The short form keeps only the text before the first {REWARD_STR_MARK}.
        if (small && rewardString.contains("{REWARD_STR_MARK}")) {
            rewardString = rewardString.substringBefore("{REWARD_STR_MARK}")
        }

        var rewardName = OfferwallSdk.rewardTypeName
        var rewardUnit = OfferwallSdk.rewardUnitName

        // The ad's own reward type replaces the SDK default name and unit when RewardStore knows
        // rewardTypeId.
        RewardStore.getRewardTypeWithId(rewardTypeId)?.let {
            rewardName = it.name
            rewardUnit = it.unit
        }

        return if (this.isNotBlank()) {
            // The name is left out when it equals the unit, so name "P", unit "P" and reward 1500
            // give " 1,500P". The digit grouping follows the default locale.
            val formatText = "<font color='$color'>" + (if (rewardName == rewardUnit) "" else rewardName) + " %,d" + rewardUnit + "</font>"
            rewardString.replace("{REWARD_STR_MARK}", formatText.format(reward))
                    .replace("{REWARD_STR_UNIT_ONLY_MARK}", "<font color='$color'>%,d$rewardUnit</font>".format(reward))
                    .replace("<mark>", "<font color='$color'>")
                    .replace("</mark>", "</font>")
                    .replace("{REWARD_STR}", ((if (rewardName == rewardUnit) "" else rewardName) + " %,d$rewardUnit").format(reward))
                    .replace("{REWARD_STR_UNIT_ONLY}", ("%,d$rewardUnit").format(reward))
                    .replace("<mark>", "<font color='$color'>")
                    .replace("</mark>", "</font>")
                    .replace("{REWARD}", "%,d".format((reward)))
                    .replace("{REWARD_NAME}", rewardName)
                    .replace("{REWARD_UNIT}", rewardUnit)
                    .replace("{UNIT}", rewardName)
        } else {
            rewardString
        }
    }

    enum class SortType(val filterName: String, val value: Int) {
        RECOMMAND("추천순", 0),
        RECENT("최신순", 1),
        BIG("{REWARD_NAME}많은순", 2),
        SMALL("{REWARD_NAME}적은순", 3),
        ;

        /**
         * The companion replaceMacro substitutes {REWARD_NAME} with the top priority reward type.
         * It returns null only for null input, and filterName is a non-null String.
         */
        val parsedName get() = Ad.replaceMacro(filterName)!!

        companion object {
            fun fromValue(value: Int): SortType {
                // An unknown value falls back to RECOMMAND.
                return SortType.values().filter { it.value == value }.firstOrNull() ?: SortType.RECOMMAND
            }
        }
    }

    val isCallToActionEnabled: Boolean get() {
        return callToActionEnabled
    }

    var callToActionEnabled: Boolean = true


    /**
     * Attendability currently follows the same flag as isCallToActionEnabled.
     */
    val isAttendable: Boolean get() {
        return callToActionEnabled
    }

    val accumulableReward: Int get() {
        // A completed ad adds nothing to the reward total that can still be earned.
        return if (!isCompleted) {
            reward
        } else {
            0
        }
    }

    val isCompleted: Boolean get() {
        return completed > 0
    }

    @SerializedName("delay_complete_time")
    var delayCompleteStr: String? = null

    var rewardTypeId: Int = -1

    @SerializedName("ignore_serialized_ad_status")
    private var serializedAdStatus: AdStatus? = AdStatus.NONE

    // The status is serialized by its numeric value.
    @SerializedName("ad_status")
    private var adStatusValue: Int = AdStatus.NONE.value

    /**
     * Reading decodes the stored integer, so a missing or unknown ad_status gives NONE.
     */
    var adStatus: AdStatus
        get() = AdStatus.fromValue(adStatusValue)
        set(value) { serializedAdStatus = value; adStatusValue = value.value }

    @SerializedName("view_items")
    var viewItemsInfo: ViewItemsInfo? = null
        get() {
            // Each read rewrites the stored object's texts in place, and nulls become empty
            // strings. A repeated read finds no macros left to expand.
            return field?.apply {
                title = title.replaceMacro()
                subtitle = subtitle.replaceMacro()
                callToAction = callToAction.replaceMacro()
                eventNotice = eventNotice.replaceMacro()
                noticeDetail = noticeDetail.replaceMacro()
            }
        }


    var tagIds: ArrayList<Int> = ArrayList()
    var packageName:String = ""

    @SerializedName("next_participate_time")
    var nextParticipateStr: String? = null

    companion object {
        // Like the instance macro replacement, but with the top priority reward type and without {REWARD}.
        fun replaceMacro(text: String?, ad: Ad? = null): String? {
            if (text == null) {
                return null
            }
            var color = ""
            try {
                val hexColor = Integer.toHexString(OfferwallSdk.highLightTextColor)
                color = if (hexColor.length > 6) ("#" + hexColor.substring(2, 8)) else "#$hexColor"
            } catch (e: Exception) {
            }

            var rewardName = OfferwallSdk.rewardTypeName
            var rewardUnit = OfferwallSdk.rewardUnitName

            RewardStore.topPriorityRewardType?.let {
                rewardName = it.name
                rewardUnit = it.unit
            }

            return if (text.isNotBlank()) {
                val formatText = "<font color='$color'>" + (if (rewardName == rewardUnit) "" else rewardName) + " %,d" + rewardUnit + "</font>"
                // The reward comes from the given ad. With the ad, {REWARD} is left untouched,
                // unlike in the instance version.
                text.replace("{REWARD_STR_MARK}", formatText.format(ad?.reward))
                        .replace("{REWARD_STR_UNIT_ONLY_MARK}", "<font color='$color'>%,d$rewardUnit</font>".format(ad?.reward))
                        .replace("<mark>", "<font color='$color'>")
                        .replace("</mark>", "</font>")
                        .replace("{REWARD_STR}", ((if (rewardName == rewardUnit) "" else rewardName) + " %,d$rewardUnit").format(ad?.reward))
                        .replace("{REWARD_STR_UNIT_ONLY}", ("%,d$rewardUnit").format(ad?.reward))
                        .replace("<mark>", "<font color='$color'>")
                        .replace("</mark>", "</font>")
                        .replace("{REWARD_NAME}", rewardName)
                        .replace("{REWARD_UNIT}", rewardUnit)
                        .replace("{UNIT}", rewardName)
            } else {
                text
            }
        }
    }
}
