package cloud.ixmerio.sdk

import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommonUser

@Keep
data class IxmeRioUser(
    /**
     * Unique identifier for the user, typically assigned by your application
     */
    var userId: String? = "",
    /**
     * User's display name or username
     */
    var userName: String? = null,
    /**
     * User's age enclosed within a nullable integer
     */
    var age: Int? = null,
    /**
     * User's gender identification
     */
    var gender: IxmeRioUserGender? = IxmeRioUserGender.Neutral
) {
    /**
     * User Belonging Score
     */
    var userScore: Int? = null
    /**
     * Insertion order is kept. Adding an existing key replaces its value.
     */
    val customParameters = LinkedHashMap<String, String>()

    /**
     * Adds a custom key-value pair to user-specific parameters.
     *
     * @param key Custom parameter identifier
     * @param value Value associated with the custom parameter
     */
    fun addCustomParameter(key: String, value: String) {
        customParameters[key] = value
    }

    fun toCommonUser(): IxmeRioCommonUser {
        return IxmeRioCommonUser(
            userId = this@IxmeRioUser.userId ?: "",
            userName = this@IxmeRioUser.userName,
            age = this@IxmeRioUser.age,
            gender = this@IxmeRioUser.gender?.toCommonUserGender(),
            userScore = this@IxmeRioUser.userScore,
            custom = this@IxmeRioUser.customParameters
        )
    }
}
