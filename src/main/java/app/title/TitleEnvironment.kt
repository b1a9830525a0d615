/*
 * Holds an optional click hook; returning true skips the button's onClicked.
 */
package app.title

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.titlebar.TitleButtonType

class TitleEnvironment(
    val titleButtonClicked: ((FragmentActivity, Fragment?, TitleButtonType) -> Boolean)? = null
)
