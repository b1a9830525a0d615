/*
 * Selects whether mixed media, only photos, or only videos apply.
 */
package media.progress

enum class MediaMode {
    MIX, PHOTO_ONLY, VIDEO_ONLY
}
