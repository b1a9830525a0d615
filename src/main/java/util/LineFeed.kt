package util

import android.widget.TextView
import app.util4.KeyboardUtils

/** This TextView's contents broken into lines that fit viewContentsWidth pixels (KeyboardUtils). */
fun TextView.getLineFeedCharacter(contents: String?, viewContentsWidth: Int): String? =
    KeyboardUtils.getLineFeedCharacter(this, contents, viewContentsWidth)
