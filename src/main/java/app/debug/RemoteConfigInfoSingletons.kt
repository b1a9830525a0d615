/*
 * Holds three reusable composable row contents, each a text label ("copy", "immediately", "6
 * hours") with a font size from getTextDp(12), for use inside a RowScope such as button content.
 */
package app.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import compose.getTextDp

internal object RemoteConfigInfoSingletons {
    val lambda_1: @Composable RowScope.() -> Unit = {
        Text("copy", fontSize = getTextDp(12))
    }
    val lambda_2: @Composable RowScope.() -> Unit = {
        Text("immediately", fontSize = getTextDp(12))
    }
    val lambda_3: @Composable RowScope.() -> Unit = {
        Text("6 hours", fontSize = getTextDp(12))
    }
}
