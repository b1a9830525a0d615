package log

import co.vellezo.offerwall.data.RewardType
import offerwall.OfferwallSdk
import offerwall.prefs.pref
import offerwall.prefs.pubAppConfig
import org.json.JSONArray

/**
 * The reward types of the publisher app, read from its "reward_types" config (a JSON array of
 * RewardType objects).
 */
object RewardStore {
    val rewardTypes: List<RewardType>
        get() {
            val value = OfferwallSdk.context?.pref?.pubAppConfig
                ?.firstOrNull { it.name == "reward_types" }?.value ?: return emptyList()
            return try {
                val array = JSONArray(value)
                (0 until array.length()).mapNotNull { RewardType.fromJson(array.getJSONObject(it).toString()) }
            } catch (e: Exception) {
                Logger.e(e.message)
                emptyList()
            }
        }

    /** The type with the highest priority, or null when none is configured. */
    val topPriorityRewardType: RewardType?
        get() = rewardTypes.maxByOrNull { it.priority }

    fun getRewardTypeWithId(id: Int): RewardType? = rewardTypes.firstOrNull { it.id == id }
}
