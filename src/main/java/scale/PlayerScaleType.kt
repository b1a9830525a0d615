package scale

/** How a video view sizes itself from the video's aspect: fit to its width, to its height, or a size given to it. */
enum class PlayerScaleType {
    RESIZE_FIT_WIDTH,
    RESIZE_FIT_HEIGHT,
    RESIZE_NONE
}
