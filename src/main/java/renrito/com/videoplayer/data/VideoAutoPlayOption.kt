/*
 * Auto-play modes, each tied to the integer code it is stored under.
 */
package renrito.com.videoplayer.data

enum class VideoAutoPlayOption(val value: Int) {

    ALWAYS(0),
    WIFI_ONLY(1),
    NOT_USE(2);

    companion object {
        /**
         * Returns null for any code other than 0, 1 or 2.
         */
        @JvmStatic
        fun fromInt(value: Int) = VideoAutoPlayOption.values().firstOrNull { it.value == value }
    }
}
