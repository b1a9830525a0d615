/*
 * Gives each autoplay setting a stable integer code; fromInt returns null for an unknown code such
 * as 3.
 */
package com.renrito.videoplayer.data

enum class VideoAutoPlayOption(val value: Int){
    ALWAYS(0),
    WIFI_ONLY(1),
    NOT_USE(2);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): VideoAutoPlayOption?{
            VideoAutoPlayOption.values().forEach {
                if(it.value == value){
                    return it
                }
            }
            return null
        }
    }
}
