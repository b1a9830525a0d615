/*
 * Counts the values a Compose PreviewParameterProvider yields by walking its whole sequence;
 * countAll simply calls count.
 */
package app.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

object PreviewCounter {

    @JvmStatic
    fun <T> count(provider: PreviewParameterProvider<T>) = provider.values.count()

    @JvmStatic
    fun <T> countAll(provider: PreviewParameterProvider<T>) = count(provider)
}
