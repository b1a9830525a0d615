/*
 * Holds a mutable index and text pair, turning a null index into 0 and a null value into an empty
 * string.
 */
package app.text

class IndexedText(index: Int?, value: String?) {
    var index: Int
    var value: String

    init {
        if (index == null) {
            this.index = 0
        } else {
            this.index = index
        }

        if (value == null) {
            this.value = ""
        } else {
            this.value = value
        }
    }
}
