/*
 * Three genders with their stored strings; fromValue matches case-sensitively, so "Woman" or any
 * unknown text gives UNKNOWN.
 */
package offerwall

enum class Gender(val value: String) {
    UNKNOWN("other"),
    MALE("man"),
    FEMALE("woman");

    companion object {
        fun fromValue(value: String): Gender {
            for (gender in entries) {
                if (gender.value == value) {
                    return gender
                }
            }
            return UNKNOWN
        }
    }
}
