/*
 * Two values, Feed and List; the type carries no behavior.
 */
package offerwall

enum class FeedType {
    Feed, List
}
