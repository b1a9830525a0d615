package gallery

/** Told when the picker's preview opens (true) or folds away (false). */
interface ExpandStateListener {
    fun onExpandState(isExpanded: Boolean)
}
