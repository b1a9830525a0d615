package app.video.rotation

/**
 * A video's rotation in degrees, as MediaMetadataRetriever reports it.
 */
enum class VideoRotation(val rotation: Int) {
    ROTATION_90(90),
    ROTATION_270(270)
}
