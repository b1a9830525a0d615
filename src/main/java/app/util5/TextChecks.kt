package app.util5

/** Runs action with text when text is neither null nor empty. */
inline fun isNotEmpty(text: String?, action: (String) -> Unit) {
    if (!text.isNullOrEmpty()) action(text)
}
