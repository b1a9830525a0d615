/*
 * Maps stored string values to navigation directions.
 */
package modules

enum class NavigationDirection(val value: String) {
    UNKNOWN("unknown"),
    VERTICAL("VERTICAL"),
    HORIZONTAL("HORIZONTAL");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "vertical" or any unmatched string returns
         * UNKNOWN.
         */
        fun fromValue(value: String): NavigationDirection {
            return values().find { it.value == value } ?: UNKNOWN
        }
    }

}
