/*
 * Callback contract for the photo-upload and close click actions.
 */
package media.progress

interface PhotoUploadListener {
    fun onClickPhotoUpload()
    fun onClickClose()
}
