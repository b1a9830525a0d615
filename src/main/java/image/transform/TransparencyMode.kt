package image.transform

/**
 * Whether a transformation changes the transparency of an image.
 */
enum class TransparencyMode {

    /**
     * The image transparency has not changed.
     */
    UNCHANGED,

    /**
     * The image transparency has changed and the resulting image may or may not have translucent
     * pixels.
     */
    TRANSLUCENT,

    /**
     * The image transparency has changed and the resulting image will be an opaque bitmap.
     */
    OPAQUE
}
