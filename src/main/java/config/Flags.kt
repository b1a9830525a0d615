package config

/** Boolean flags read by position; app.category.util.UiHelper.getBooleanAt reads one. */
class Flags {
    class Values(private val values: BooleanArray) {
        fun get(index: Int): Boolean = values[index]
    }
}
