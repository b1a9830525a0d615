/*
 * A function object that returns each given line with the fixed prefix put in front.
 */
package kotlin.text

private class LinePrefixer(private val prefix: String) : (String) -> String {
    override fun invoke(line: String): String = prefix + line
}
