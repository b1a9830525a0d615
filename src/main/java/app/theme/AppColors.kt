/*
 * Holds fixed ARGB colours in a companion object, so Compose code reads them without an instance.
 */
package app.theme

import androidx.compose.ui.graphics.Color

class AppColors {
    companion object {
        val titleTextColor = Color(0xFF222222)
        val titleTextColor2 = Color(0xFF333333)
        val appThemeColor = Color(0xFFFF3030)
        val titleBottomLine = Color(0xFFEDEDED)

        /**
         * The alpha byte is zero, so this colour is fully transparent.
         */
        val transparent = Color(0x00000000)
        val errorTextColor = Color(0xFF999999)
        val defaultBackground = Color(0xFFF7F7F7)
    }
}
