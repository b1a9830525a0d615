/*
 * Reads the tag of a Success, Error or Idle; Loading carries none and yields an empty string.
 */
package network2

val Result<*>.tag: String get() = when (this) {
    is Result.Success<*> -> tag
    is Result.Error -> tag
    is Result.Idle -> tag
    else -> ""
}
