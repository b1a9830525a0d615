/*
 * Lets an item be marked as belonging to the last category level.
 */
package app.vo

interface LastCategoryAware {
    var isLastCategory: Boolean
}
