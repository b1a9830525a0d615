/*
 * Crops an image the user has positioned on screen, then writes the result to a file or returns it
 * as a bitmap. The crop methods take the displayed bitmap and its view state (image rect, crop
 * rect, scale and angle). They scale the bitmap down to the pixel limits if needed, rotate it, and
 * turn the crop rect into bitmap pixels. Then they either cut and encode that region or copy the
 * input file unchanged. Encoding goes through saveImage, which can lower the quality in steps of
 * ten to keep under a megabyte limit, and which recycles the bitmap it writes. Every interface
 * method forwards to ImageCropperDefaults with the receiver. Several defaults call back through
 * that receiver, so overriding one method in an implementation changes the others that use it.
 */
package app.imagecrop

import app.cropmodel.CropMode
import app.cropmodel.CropOptions
import app.mediautil.CloseUtil
import app.mediautil.ExifUtil
import media.mime.MediaMimeUtils as ContentPathUtil
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import androidx.exifinterface.media.ExifInterface
import app.util4.FileCopyUtil
import com.renrito.media.common.WmpMediaConfig
import com.renrito.media.picker.entity.LocalMedia
import log.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.OutputStream
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.roundToLong

interface ImageCropper {
    suspend fun doCrop(
        context: Context,
        cropRequest: CropRequest,
        localMedia: LocalMedia,
        maxResultImageSizeInByteS : Int
    ) : CropResult = ImageCropperDefaults.doCrop(this, context, cropRequest, localMedia, maxResultImageSizeInByteS)

    suspend fun doCrop(
        context: Context,
        viewBitmap: Bitmap,
        imageState: CropOptions,
        cropParameters: CropMode,
        maxResultImageSizeInByteS : Int
    ): Pair<Boolean, CropOutput?> = ImageCropperDefaults.doCrop(this, context, viewBitmap, imageState, cropParameters, maxResultImageSizeInByteS)

    suspend fun doCropBitmap(
        context: Context,
        viewBitmap: Bitmap,
        imageState: CropOptions,
        cropParameters: CropMode
    ): Bitmap? = ImageCropperDefaults.doCropBitmap(this, context, viewBitmap, imageState, cropParameters)

    @Throws(FileNotFoundException::class)
    fun saveImage(
        context: Context,
        imgBitmap: Bitmap, uri: Uri?, compressFormat: Bitmap.CompressFormat, quality: Int, outputMaxSize: Int) : Boolean =
        ImageCropperDefaults.saveImage(this, context, imgBitmap, uri, compressFormat, quality, outputMaxSize)

    @Throws(FileNotFoundException::class)
    fun saveImage(
        context: Context,
        imgBitmap: Bitmap, uri: Uri?,
        config: WmpMediaConfig
    ) : Boolean = ImageCropperDefaults.saveImage(this, context, imgBitmap, uri, config)

    @Throws(FileNotFoundException::class)
    fun saveImage(
        context: Context,
        imgBitmap: Bitmap,
        path: String,
        compressFormat: Bitmap.CompressFormat,
        quality: Int,
        outputMaxSize: Int) : Boolean = ImageCropperDefaults.saveImage(this, context, imgBitmap, path, compressFormat, quality, outputMaxSize)

    @Throws(FileNotFoundException::class)
    fun saveImage(
        context: Context,
        imgBitmap: Bitmap, path: String,
        config: WmpMediaConfig
    ) : Boolean = ImageCropperDefaults.saveImage(this, context, imgBitmap, path, config)

    /**
     * Shared implementations. Each one takes the ImageCropper whose methods it should call for
     * nested steps.
     */
    object  ImageCropperDefaults {

        // Cropping is skipped only when no output size limit is set, the crop rect matches
        // the image rect within the margin and the image is not rotated
        private fun isCropNeeded(
            w: Int, h: Int,
            maxResultImageSizeInPixelX: Int,
            maxResultImageSizeInPixelY: Int,
            currentImageRect: RectF,
            cropRect: RectF,
            angle: Float,
        ): Boolean {
            // The tolerance grows with the larger crop side in pixels. For example, w=2400 and
            // h=1800 give 2400/1000=2.4, which rounds to 2, plus 1 = 3. Each edge of cropRect may
            // then differ from currentImageRect by up to 3 units of those rects. Below 500 pixels
            // the margin is 1.
            var edgeMargin = (max(w, h) / 1000f).roundToLong()
            edgeMargin += 1
            // When both limits are positive, a crop is forced even if the rects match. A limit of
            // 0 or less on either axis falls through to the edge and angle test.
            val needCrop: Boolean = if (maxResultImageSizeInPixelX > 0 && maxResultImageSizeInPixelY > 0) {
                true
            } else {
                abs(cropRect.left - currentImageRect.left) > edgeMargin ||
                        abs(cropRect.top - currentImageRect.top) > edgeMargin ||
                        abs(cropRect.bottom - currentImageRect.bottom) > edgeMargin ||
                        abs(cropRect.right - currentImageRect.right) > edgeMargin ||
                        angle != 0f
            }
            return needCrop
        }

        // Returns (true, output) when the crop or copy finished without throwing. It returns
        // (false, null) for a recycled bitmap, an empty image rect, or any exception in the save
        // step. The passed bitmap is recycled whenever scaling or rotation replaces it, so callers
        // must not draw it afterwards. outputMaxSize goes to saveImage, which reads it as
        // megabytes, with -1 meaning no limit.
        suspend fun doCrop(
            imageCropper: ImageCropper,
            context: Context,
            originalViewBitmap: Bitmap,
            imageState: CropOptions,
            cropParameters: CropMode,
            outputMaxSize: Int
        ): Pair<Boolean, CropOutput?> {
            var viewBitmap = originalViewBitmap
            if(viewBitmap.isRecycled) {
                Logger.e("viewBitmap is isRecycled")
                return Pair(false, null)
            }

            val currentImageRect = imageState.currentImageRect//이미지 시작 포지션
            if(currentImageRect.isEmpty) {
                Logger.e("imageState.currentImageRect is Empty")
                return Pair(false, null)
            }

            val maxResultImageSizeInPixelX = cropParameters.maxResultImageSizeX
            val maxResultImageSizeInPixelY = cropParameters.maxResultImageSizeY

            val angle = imageState.currentAngle //회전 각도
            val cropRect = imageState.cropRect
            // scale is view units per bitmap pixel. Dividing a view length by it gives bitmap
            // pixels, and this is how every crop coordinate below is converted.
            var scale = imageState.currentScale

            if (maxResultImageSizeInPixelX > 0 && maxResultImageSizeInPixelY > 0) {
                // Bitmap is too big for the size limitation, we need to resize
                val cropRectWidthInOriginal = cropRect.width() / scale
                val cropRectHeightInOriginal = cropRect.height() / scale
                // Scales down only when the crop, measured in bitmap pixels, exceeds the limit on
                // either axis.
                if (cropRectWidthInOriginal > maxResultImageSizeInPixelX || cropRectHeightInOriginal > maxResultImageSizeInPixelY) {
                    val sx = maxResultImageSizeInPixelX.toFloat() / cropRectWidthInOriginal
                    val sy = maxResultImageSizeInPixelY.toFloat() / cropRectHeightInOriginal
                    // The smaller ratio keeps both sides within the limits and preserves the
                    // aspect ratio. For example, a 1000x500 crop rect at scale 0.5 is 2000x1000
                    // pixels. With limits of 1000x1000, sx=0.5 and sy=1.0, so outputScale=0.5. A
                    // 4000x3000 bitmap then becomes 2000x1500, and scale becomes 0.5/0.5=1.0, so
                    // later divisions land in the smaller bitmap.
                    val outputScale = sx.coerceAtMost(sy)

                    val originalBitmap = viewBitmap
                    val width = (viewBitmap.width * outputScale).roundToInt()
                    val height = (viewBitmap.height * outputScale).roundToInt()
                    // The whole bitmap is scaled, not just the crop area, so offsets stay valid
                    // once they are divided by the updated scale. Filtering is off.
                    viewBitmap = Bitmap.createScaledBitmap(viewBitmap, width, height, false)
                    // createScaledBitmap can hand back the same instance, which must not be
                    // recycled while it is still in use.
                    if(originalBitmap != viewBitmap) {
                        originalBitmap.recycle()
                    }

                    //crop 사이즈 보다 큰 이미지 일 경우에 리사이즈한 scale
                    scale /= outputScale
                }
            }

            if (angle != 0f) {
                val matrix = Matrix()
                // createBitmap with a rotation matrix sizes the new bitmap to the rotated bounds.
                // At 90 degrees the width and height swap, and at other angles that are not
                // multiples of 90 the bitmap grows.
                matrix.setRotate(angle, (viewBitmap.width / 2).toFloat(), (viewBitmap.height / 2).toFloat())
                val originalBitmap = viewBitmap
                viewBitmap = Bitmap.createBitmap(viewBitmap, 0, 0, viewBitmap.width, viewBitmap.height, matrix, true)
                if(originalBitmap != viewBitmap) {
                    originalBitmap.recycle()
                }
            }

            //이미지 위치에서 crop 장역이 떨어진 좌표 값
            val x2 = ((cropRect.left - currentImageRect.left) / scale).roundToInt()
            val y2 = ((cropRect.top - currentImageRect.top) / scale).roundToInt()
            // Offsets are measured from the top-left of currentImageRect and taken after rotation,
            // so they index into the rotated bitmap. In the resize example above, scale is 1.0, so
            // a 1000x500 crop rect gives 1000x500 pixels, and these same numbers become the
            // CropOutput size.
            val width = (cropRect.width() / scale).roundToInt()
            val height = (cropRect.height() / scale).roundToInt()

            // The pixel size is passed here only to set the edge margin.
            val needCrop = isCropNeeded(width, height, maxResultImageSizeInPixelX, maxResultImageSizeInPixelY, currentImageRect, cropRect, angle)

            // input may be a content URI or a file path. output is always used as a file path.
            val input = cropParameters.imageInputPath
            val output = cropParameters.imageOutputPath
            // Any exception from reading EXIF, cropping, saving or copying is caught here and
            // becomes (false, null) below.
            val result = runCatching{
                if (needCrop) {
                    var pfdInput: ParcelFileDescriptor? = null
                    var exif: ExifInterface? = null
                    try {
                    // From Android Q on, a content URI is read through the content resolver's file
                    // descriptor. Otherwise ExifInterface opens input as a path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContentPathUtil.isContent(input)) {
                        pfdInput = context.contentResolver.openFileDescriptor(Uri.parse(input), "r")
                        exif = ExifInterface(FileInputStream(pfdInput!!.fileDescriptor))
                    } else
                        exif = ExifInterface(input)

                    val compressFormat = cropParameters.compressFormat
                    val compressQuality = cropParameters.compressQuality
                    // If x2, y2, width or height reach past the bitmap's bounds, createBitmap
                    // throws, and runCatching records that as a failure.
                    val viewBMP = Bitmap.createBitmap(viewBitmap, x2, y2, width, height)
                    // check turns a false save into an IllegalStateException. saveImage also
                    // recycles viewBMP.
                    check(imageCropper.saveImage(context, viewBMP, output, compressFormat, compressQuality, outputMaxSize)) { "image save failed" }

                    // EXIF read from the input is written to the output only for JPEG, with the
                    // cropped width and height. Other formats are written without it.
                    if (compressFormat == Bitmap.CompressFormat.JPEG) {
                        ExifUtil.copyExif(exif, width, height, output)
                    }
                    } finally {
                    // The descriptor is closed even when the crop or save throws.
                    if (pfdInput != null)
                        CloseUtil.close(pfdInput)
                    }

                } else {
                    // Without a crop, the input bytes are copied unchanged. Compress format,
                    // quality and the size limit are therefore not applied, and the original
                    // file's metadata stays.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContentPathUtil.isContent(input)) {
                        val pfdIn = context.contentResolver.openFileDescriptor(Uri.parse(input), "r")
                        pfdIn?.let {
                            try {
                                FileCopyUtil.copyFile(FileInputStream(it.fileDescriptor), output)
                            } finally {
                                CloseUtil.close(pfdIn)
                            }
                        }
                    } else {
                        FileCopyUtil.copyFile(input, output)
                    }
                }
            }

            // Size is the file length on disk. Width and height are the computed crop size, even
            // when the file was copied as is.
            val fileOutput = File(output)
            val outputUri = Uri.fromFile(fileOutput)

            return if (outputUri.path != null && result.isSuccess) {
                Pair(
                    true,
                    CropOutput(
                    path = outputUri.path!!,
                    size = fileOutput.length(),
                    width = width,
                    height = height)
                )
            } else {
                Pair(false, null)
            }
        }

        // Does the same scaling and rotation as doCrop but returns a bitmap instead of writing a
        // file. That is the cropped region, or the scaled and rotated bitmap itself when no crop
        // is needed. It returns null for a recycled bitmap or an empty image rect. Unlike doCrop,
        // an out-of-range crop rect makes createBitmap throw out of this method. The input bitmap
        // is recycled if scaling or rotation replaced it.
        suspend fun doCropBitmap(
            imageCropper: ImageCropper,
            context: Context,
            originalViewBitmap: Bitmap,
            imageState: CropOptions,
            cropParameters: CropMode
        ): Bitmap? {
            var viewBitmap = originalViewBitmap
            if(viewBitmap.isRecycled) {
                Logger.e("viewBitmap is isRecycled")
                return null
            }

            val currentImageRect = imageState.currentImageRect//이미지 시작 포지션
            if(currentImageRect.isEmpty) {
                Logger.e("imageState.currentImageRect is Empty")
                return null
            }

            val maxResultImageSizeInPixelX = cropParameters.maxResultImageSizeX
            val maxResultImageSizeInPixelY = cropParameters.maxResultImageSizeY

            val angle = imageState.currentAngle //회전 각도
            val cropRect = imageState.cropRect
            var scale = imageState.currentScale

            if (maxResultImageSizeInPixelX > 0 && maxResultImageSizeInPixelY > 0) {
                // Bitmap is too big for the size limitation, we need to resize
                val cropRectWidthInOriginal = cropRect.width() / scale
                val cropRectHeightInOriginal = cropRect.height() / scale
                if (cropRectWidthInOriginal > maxResultImageSizeInPixelX || cropRectHeightInOriginal > maxResultImageSizeInPixelY) {
                    val sx = maxResultImageSizeInPixelX.toFloat() / cropRectWidthInOriginal
                    val sy = maxResultImageSizeInPixelY.toFloat() / cropRectHeightInOriginal
                    val outputScale = sx.coerceAtMost(sy)

                    val originalBitmap = viewBitmap
                    val width = (viewBitmap.width * outputScale).roundToInt()
                    val height = (viewBitmap.height * outputScale).roundToInt()
                    viewBitmap = Bitmap.createScaledBitmap(viewBitmap, width, height, false)
                    if(originalBitmap != viewBitmap) {
                        originalBitmap.recycle()
                    }

                    //crop 사이즈 보다 큰 이미지 일 경우에 리사이즈한 scale
                    scale /= outputScale
                }
            }

            if (angle != 0f) {
                val matrix = Matrix()
                matrix.setRotate(angle, (viewBitmap.width / 2).toFloat(), (viewBitmap.height / 2).toFloat())
                val originalBitmap = viewBitmap
                viewBitmap = Bitmap.createBitmap(viewBitmap, 0, 0, viewBitmap.width, viewBitmap.height, matrix, true)
                if(originalBitmap != viewBitmap) {
                    originalBitmap.recycle()
                }
            }

            //이미지 위치에서 crop 장역이 떨어진 좌표 값
            val x2 = ((cropRect.left - currentImageRect.left) / scale).roundToInt()
            val y2 = ((cropRect.top - currentImageRect.top) / scale).roundToInt()
            val width = (cropRect.width() / scale).roundToInt()
            val height = (cropRect.height() / scale).roundToInt()

            val needCrop = isCropNeeded(width, height, maxResultImageSizeInPixelX, maxResultImageSizeInPixelY, currentImageRect, cropRect, angle)

            if (needCrop) {
                return Bitmap.createBitmap(viewBitmap, x2, y2, width, height)
            } else {
                return viewBitmap
            }
        }

        @Throws(FileNotFoundException::class)
        fun saveImage(
            imageCropper: ImageCropper,
            context: Context,
            imgBitmap: Bitmap, path: String,
            config: WmpMediaConfig
        ) : Boolean {
            // An empty path yields false without touching the bitmap. Any other path is wrapped as
            // a file URI and passed to the URI overload through imageCropper.
            return if (path.isEmpty()) {
                false
            } else {
                val imgUri = Uri.fromFile(File(path))
                return imageCropper.saveImage(context, imgBitmap, imgUri, config)
            }
        }

        @Throws(FileNotFoundException::class)
        fun saveImage(
            imageCropper: ImageCropper,
            context: Context,
            imgBitmap: Bitmap,
            path: String,
            compressFormat: Bitmap.CompressFormat,
            quality: Int,
            outputMaxSize: Int) : Boolean {
            // Same empty-path rule as the config overload. Format, quality and size limit are
            // forwarded unchanged.
            return if (path.isEmpty()) {
                false
            } else {
                val imgUri = Uri.fromFile(File(path))
                return imageCropper.saveImage(context, imgBitmap, imgUri, compressFormat, quality, outputMaxSize)
            }
        }

        @Throws(FileNotFoundException::class)
        fun saveImage(
            imageCropper: ImageCropper,
            context: Context,
            imgBitmap: Bitmap, uri: Uri?,
            config: WmpMediaConfig
        ) : Boolean {
            // Format, quality and the megabyte limit all come from the config object.
            return imageCropper.saveImage(context, imgBitmap, uri, config.compressFormat, config.compressQuality, config.imageOutputMaxSize)
        }

        // Writes the bitmap to the URI and recycles it once compress returns. Returns false for a
        // null URI, or when opening, measuring or writing throws. outputMaxSize is in megabytes;
        // -1 skips the size check and writes at the given quality.
        @Throws(FileNotFoundException::class)
        fun saveImage(
            imageCropper: ImageCropper,
            context: Context,
            imgBitmap: Bitmap, uri: Uri?, compressFormat: Bitmap.CompressFormat, quality: Int, outputMaxSize: Int) : Boolean {
            if (uri != null) {
                // Declared outside runCatching so it can be closed afterwards whether or not the
                // block threw.
                var outputStream: OutputStream? = null
                val resultOK = runCatching {
                    outputStream = context.contentResolver.openOutputStream(uri)
                    var outputQuality = quality
                    if (outputMaxSize != -1) {
                        // When the output exceeds the size limit (in MB), lower the quality to a step of 10
                        val length = ByteArrayOutputStream().also { imgBitmap.compress(compressFormat, quality, it) }.size().toFloat()
                        // The bitmap is first encoded in memory at the requested quality, and its
                        // length is expressed as a percent of the limit. For example, a 1.5 MB
                        // encoding against outputMaxSize 1 gives 150.
                        val jpgQuality = (length / (outputMaxSize * 1024 * 1024) * 100).toFloat()
                        // At or under 100, the original quality is kept. Above it, the excess
                        // percent, truncated, is subtracted from quality. With quality 90 and 150
                        // percent, i = 90 - 50 = 40, which maps to 40. A limit of 0 divides to
                        // infinity, so i becomes hugely negative and the quality becomes 10.
                        if (jpgQuality > 100) {
                            val i = (quality - (jpgQuality - 100).toInt())
                            // Any i below 20, including negative values, gives 10. Any i above 89 gives 90.
                            if (i <= 19) {
                                outputQuality = 10
                            } else if (i in 20..29) {
                                outputQuality = 20
                            } else if (i in 30..39) {
                                outputQuality = 30
                            } else if (i in 40..49) {
                                outputQuality = 40
                            } else if (i in 50..59) {
                                outputQuality = 50
                            } else if (i in 60..69) {
                                outputQuality = 60
                            } else if (i in 70..79) {
                                outputQuality = 70
                            } else if (i in 80..89) {
                                outputQuality = 80
                            } else {
                                outputQuality = 90
                            }
                        }
                    }
                    // This second encoding goes straight to the stream at the chosen quality.
                    imgBitmap.compress(compressFormat, outputQuality, outputStream)
                    // After a successful save, the caller's bitmap is recycled and cannot be drawn
                    // again.
                    imgBitmap.recycle()
                }.isSuccess
                // Runs after both success and failure of the block above.
                CloseUtil.close(outputStream)
                return resultOK
            }
            return false
        }


        // Adapts the Pair-based doCrop to a CropResult and writes the outcome into the given
        // LocalMedia, changing it in place.
        suspend fun doCrop(
            imageCropper: ImageCropper,
            context: Context,
            cropRequest: CropRequest,
            localMedia: LocalMedia,
            maxResultImageSizeInByteS : Int
        ): CropResult {
            val viewBitmap = cropRequest.viewBitmap
            val imageState = cropRequest.imageState
            val cropParameters = cropRequest.cropParameters

            // Goes through imageCropper, so an overridden doCrop is used.
            // maxResultImageSizeInByteS is forwarded as outputMaxSize, which saveImage reads as
            // megabytes.
            val (cropSuccess, output) = imageCropper.doCrop(
                context,
                viewBitmap,
                imageState,
                cropParameters,
                maxResultImageSizeInByteS
            )

            // The LocalMedia fields are set only when the flag is true and the output is non-null.
            return if (cropSuccess && output != null) {
                //크롭완료
                localMedia.isCut = true
                localMedia.cutPath = output.path
                localMedia.size = output.size
                localMedia.width = output.width
                localMedia.height = output.height

                CropResult.Success(localMedia)
            } else {
                // On failure, only isCut is changed, so cutPath, size, width and height keep their
                // earlier values. The returned exception carries no cause from the crop.
                localMedia.isCut = false
                CropResult.Failure(Exception("크롭하는 가운데 에러 발생"))
            }
        }
    }
}
