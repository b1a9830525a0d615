/*
 * Wraps a GaAnalysBuilder so its send can be run later.
 */
package app.tracking

data class GaCache(
    val gaAnalysBuilder: GaAnalysBuilder
)
