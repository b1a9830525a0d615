package media.mime

import android.webkit.MimeTypeMap

/**
 * Mime-type checks of the media picker and editors: which kind of media a mime type is, and the
 * mime type or file suffix of an image.
 */
object MediaMimeUtils {
    private const val MIME_TYPE_JPEG = "image/jpeg"

    /** The picker's media kind code of images. */
    @JvmStatic
    fun ofImage(): Int = 1

    @JvmStatic
    fun ofJPEG(): String = MIME_TYPE_JPEG

    @JvmStatic
    fun isHasImage(mimeType: String?): Boolean = mimeType != null && mimeType.startsWith("image")

    @JvmStatic
    fun isHasVideo(mimeType: String?): Boolean = mimeType != null && mimeType.startsWith("video")

    @JvmStatic
    fun isHasAudio(mimeType: String?): Boolean = mimeType != null && mimeType.startsWith("audio")

    @JvmStatic
    fun isGif(mimeType: String?): Boolean = mimeType != null && mimeType.equals("image/gif", true)

    @JvmStatic
    fun isContent(path: String?): Boolean = path != null && path.startsWith("content://")

    /** The mime type of an image from its file suffix; JPEG when the suffix tells none. */
    @JvmStatic
    fun getImageMimeType(path: String?): String {
        val suffix = path?.substringAfterLast('.', "")?.lowercase().orEmpty()
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix)
        return if (type != null && type.startsWith("image")) type else MIME_TYPE_JPEG
    }

    /** The file suffix of a mime type, e.g. ".png" for "image/png"; ".jpeg" when it has none. */
    @JvmStatic
    fun getLastImgSuffix(mimeType: String?): String {
        val sub = mimeType?.substringAfter('/', "")?.substringBefore(';').orEmpty()
        return if (sub.isEmpty() || sub == "*") ".jpeg" else ".$sub"
    }
}
