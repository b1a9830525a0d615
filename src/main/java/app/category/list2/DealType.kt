/*
 * Enumerates three deal kinds: best, normal and advertisement.
 */
package app.category.list2

enum class DealType {
    BEST_DEAL,
    NORMAL_DEAL,
    ADVERTISEMENT_DEAL,
}
