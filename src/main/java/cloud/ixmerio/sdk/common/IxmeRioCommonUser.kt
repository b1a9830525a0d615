/*
 * Holds one user's id plus optional profile fields and flattens them into a single key-value map
 * with toMap. Setters let Java callers change fields after construction.
 */
package cloud.ixmerio.sdk.common

import androidx.annotation.Keep

@Keep
data class IxmeRioCommonUser(
    @JvmField val userId: String,
    @JvmField var userName: String? = null,
    @JvmField var age: Int? = null,
    @JvmField var gender: cloud.ixmerio.sdk.common.IxmeRioCommonUserGender? = null,
    @JvmField var userScore: Int? = null,
    @JvmField var custom: Map<String, Any?>? = mutableMapOf(),
) {
    /**
     * Passes null for custom, so a user built this way starts with no custom map rather than an
     * empty one. toMap and setCustom both accept that null.
     */
    constructor(userId: String) : this(userId, null, null, null, null, null)

    fun setUserName(userName: String?) {
        this.userName = userName
    }

    fun setAge(age: Int?) {
        this.age = age
    }

    fun setGender(gender: cloud.ixmerio.sdk.common.IxmeRioCommonUserGender?) {
        this.gender = gender
    }

    fun setUserScore(userScore: Int?) {
        this.userScore = userScore
    }

    // Stores a copy so later changes to the caller's map are not reflected
    fun setCustom(map: Map<String, Any?>?) {
        custom = mutableMapOf<String, Any?>().apply {
            putAll(map ?: emptyMap())
        }
    }

    fun toMap(): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            this["userId"] = userId
            this["userName"] = userName
            this["age"] = age
            // Writes the gender's short text code, or null when no gender is set.
            this["gender"] = gender?.text
            this["userScore"] = userScore
            // Custom entries go in last, so a custom key such as "age" replaces the built-in value
            // of the same name.
            putAll(custom ?: mapOf<String, Any?>())
        }
    }
}
