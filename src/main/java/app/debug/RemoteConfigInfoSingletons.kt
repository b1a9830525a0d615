package app.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import compose.ComposeUtil

/**
 * Each label lambda is created once and shared by every use.
 */
internal object RemoteConfigInfoSingletons {
    val lambda_1: @Composable RowScope.() -> Unit = {
        Text("copy", fontSize = ComposeUtil.getTextDp(12))
    }
    val lambda_2: @Composable RowScope.() -> Unit = {
        Text("immediately", fontSize = ComposeUtil.getTextDp(12))
    }
    val lambda_3: @Composable RowScope.() -> Unit = {
        Text("6 hours", fontSize = ComposeUtil.getTextDp(12))
    }
}
