package upload

import android.widget.TextView
import app.legacy.RequestUtils
import app.service.ServiceProvider
import com.renrito.media.picker.entity.LocalMedia
import com.renrito.review3.write.attach.Review3AttachThumbView
import media.progress.ActionTask
import media.progress.TaskResult

/**
 * Uploads one picked photo or video of a review (EncodeProgressView runs it off the main thread).
 * A photo goes to imageUploadUrl; a video goes to videoUploadUrl with its duration and cover image.
 * On success the media takes the server's attachSeq as id and its uris, and counts as uploaded;
 * otherwise it is marked failed so a retry picks it up again.
 */
class UploadMediaItem(
    media: LocalMedia,
    private val imageUploadUrl: String,
    private val videoUploadUrl: String
) : ActionTask<LocalMedia>(media) {

    override suspend fun preTask(viewCaption: TextView) {}

    override suspend fun onTask(index: Int): TaskResult = runCatching {
        val call = if (data.isVideoMedia()) {
            val video = RequestUtils.createFileToMultipartBody(data.getOutputPath(), RequestUtils.MediaType.Video, "video")
            val thumb = RequestUtils.createFileToMultipartBody(data.coverPath, RequestUtils.MediaType.Image, "thumb")
            ServiceProvider.review.uploadVideo(videoUploadUrl, data.originDuration, video!!, thumb!!)
        } else {
            val image = RequestUtils.createFileToMultipartBody(data.getOutputPath(), RequestUtils.MediaType.Image, "image")
            ServiceProvider.review.uploadImage(imageUploadUrl, image!!)
        }
        val response = call.execute()
        val uploaded = response?.takeIf { it.isSuccessful }?.body()?.data
            ?: throw IllegalStateException("upload failed: ${response?.code()}")
        data.id = uploaded.attachSeq
        data.uploadImageUri = uploaded.uri
        data.uploadVodUri = uploaded.vod?.uri
        data.isUploadState = Review3AttachThumbView.IS_UPLOAD_STATE_SUCCESS
        TaskResult.ReleaseResult(data)
    }.getOrElse {
        data.isUploadState = Review3AttachThumbView.IS_UPLOAD_STATE_FAIL
        TaskResult.ErrorResult(it, data)
    }

    override suspend fun postTask(viewCaption: TextView, cachesForDelete: List<Any>, resultPaths: List<Any>) {}
}
