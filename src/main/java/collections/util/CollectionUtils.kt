/*
 * Merges collections in insertion order and filters scope lists. concat unions two collections,
 * and listOfNonEmptyScopes drops null entries and the EmptyScope instance by identity.
 */
package collections.util

import app.review.filter.ResolutionScope
import app.review.filter.ResolutionScope.EmptyScope
import app.util6.ScopeList

fun <T> concat(
    collection1: Collection<T>?,
    collection: Collection<T>
): Collection<T>? {
    // An empty second collection returns collection1 as is, even when it is null.
    if (collection.isEmpty()) {
        return collection1
    }

    if (collection1 == null) {
        return collection
    }

    // An existing LinkedHashSet is extended in place
    if (collection1 is LinkedHashSet) {
        (collection1 as LinkedHashSet<T>).addAll(collection)
        return collection1
    }

    // The copy leaves collection1 untouched and collapses duplicates; for example, [a, b] plus [b,
    // c] gives [a, b, c].
    val collection2 = LinkedHashSet(collection1)
    collection2.addAll(collection)

    return collection2
}

fun listOfNonEmptyScopes(
    scopes: Iterable<ResolutionScope?>
): ScopeList<ResolutionScope> {
    val result = ScopeList<ResolutionScope>()
    for (scope in scopes) {
        if (scope != null && scope !== EmptyScope) {
            result.add(scope)
        }
    }
    return result
}
