/*
 * Lists the three flexibility states a type can carry.
 */
package type.attributes

enum class FlexibilityKind {
    INFLEXIBLE,
    FLEXIBLE_UPPER_BOUND,
    FLEXIBLE_LOWER_BOUND,
}
