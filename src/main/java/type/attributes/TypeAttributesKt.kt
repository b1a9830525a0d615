/*
 * Builds attributes for a type. A given type parameter seeds the visited upper bounds; without one
 * they stay null.
 */
package type.attributes

import descriptors.TypeParameter
import types.UnwrappedType

fun UnwrappedType.toAttributes(isRaw: Boolean = false, isFromJava: Boolean = false, upperBoundOfTypeParameter: TypeParameter? = null): TypeAttributes {
    return TypeAttributes(
        this,
        isFromJava = isFromJava,
        isRaw = isRaw,
        visitedUpperBounds = upperBoundOfTypeParameter?.let { setOf(it) },
    )
}
