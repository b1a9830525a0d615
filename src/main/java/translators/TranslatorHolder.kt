/*
 * Holds a list of Translator instances as one passable value.
 */
package translators

import translation.Translator

class TranslatorHolder(
    val translators: List<Translator>
)
