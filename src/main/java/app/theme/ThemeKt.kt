/*
 * Wraps content in MaterialTheme with the default dark palette after setting the status bar to
 * white.
 */
package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun WTheme(
    content: @Composable() () -> Unit
) {
    // Set status bar color
    rememberSystemUiController().setStatusBarColor(
        color = Color.White
    )
    MaterialTheme(
        colors = darkColors(),
        content = content
    )
}
