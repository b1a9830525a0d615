package app.media.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import app.imagecrop.ImageCropper
import log.Logger
import app.media.dialog.LocalMediaModule
import media.edit.ImageEditState
import app.media.image.ImageUtils
import media.mime.MediaMimeUtils
import app.login.AppSession
import app.util5.StringUtils
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.renrito.media.picker.entity.LocalMedia
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL

interface MediaProcessor : LocalMediaModule, ImageCropper {

    // 가로는 MATCH_PARENT, 세로는 가로 사이즈 / 비율 로 지정
    fun View.applyHeightRatio(screenWidthInt: Int, heightRatioFloat: Float) {
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Truncates toward zero; width 1080 with ratio 1.5 gives 720. layoutParams must already be
        // set.
        layoutParams.height = (screenWidthInt.div(heightRatioFloat)).toInt()
    }

    /**
     * 대비(contrast)와 밝기(brightness)를 적용한 새 Bitmap 생성
     * @param bitmap:Bitmap 원본 Bitmap
     * @param contrast:Float 대비 값. 0 의 경우 1 로 처리
     * @param brightness:Float 밝기 값
     * @return Bitmap 효과가 적용된 새 Bitmap
     */
    fun getChangeValueBitmap(bitmap: Bitmap, contrast:Float = 0f, brightness:Float = 0f): Bitmap{
        // A contrast of 0 maps to 1, which leaves the channels unscaled. With the defaults, the
        // filter changes no pixel.
        val rContrast = if(contrast == 0F) 1F else contrast
        val changeBitmap: Bitmap
        // Each RGB channel becomes contrast × value + brightness, and alpha is untouched. For
        // example, contrast 1.2, brightness 10 and red 100 give 130, and results are clamped to
        // 0..255.
        val cm = ColorMatrix(
            floatArrayOf(
                rContrast, 0f, 0f, 0f, brightness,
                0f, rContrast, 0f, 0f, brightness,
                0f, 0f, rContrast, 0f, brightness,
                0f, 0f, 0f, 1f, 0f
            )
        )

        changeBitmap = Bitmap.createBitmap(
            /* width = */ bitmap.width,
            /* height = */ bitmap.height,
            /* config = */ bitmap.config)

        //캔버스를 만들어 paint와 더불어 새로운 이미지에 대응
        val canvas = Canvas(changeBitmap)
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(cm)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return changeBitmap
    }

    /**
     * 최대 사이즈를 넘는 경우에만 Bitmap 을 축소
     * @param maxWidth:Int 최대 가로 사이즈
     * @param maxHeight:Int 최대 세로 사이즈
     * @param isRecycle:Boolean 축소된 경우 원본 Bitmap 의 recycle 여부
     * @return 축소된 Bitmap. 축소가 필요 없을 경우 원본 Bitmap
     */
    fun Bitmap.getResizedBitmap(maxWidth:Int, maxHeight:Int, isRecycle:Boolean = true): Bitmap {
        val width = this.width
        val height = this.height

        val scaleWidth = maxWidth.toFloat() / width
        val scaleHeight = maxHeight.toFloat() / height
        var matrix: Matrix? = Matrix()

        // When both sides exceed the limits, the smaller factor is used for both axes so the aspect
        // ratio is kept. For example, 4000x3000 with max 2000x2000 gives 2000x1500. When only one
        // side exceeds, both axes use that side's factor, so 3000x1000 gives 2000x667.
        if (width > maxWidth && height > maxHeight) {
            val scale = minOf(scaleWidth, scaleHeight)
            matrix?.postScale(scale, scale)
        } else if (width > maxWidth) {
            matrix?.postScale(scaleWidth, scaleWidth)
        } else if (height > maxHeight) {
            matrix?.postScale(scaleHeight, scaleHeight)
        } else { //width와 height 둘다 maxWidth와 maxHeight 이하인 경우
            matrix = null
        }

        return if(matrix != null) {
            val resizedBitmap = Bitmap.createBitmap(
                /* source = */ this,
                /* x = */ 0,
                /* y = */ 0,
                /* width = */ width,
                /* height = */ height,
                /* m = */ matrix,
                /* filter = */ false)

            // The original is recycled only when a new bitmap was made, so callers must not use
            // the receiver afterwards.
            if(isRecycle) {
                recycle()
            }

            resizedBitmap
        } else {
            // Here the receiver itself is returned and is not recycled.
            this
        }
    }

    // 리소스 이미지의 크기 정보만 decode
    fun getSize(c: Context, id: Int): BitmapFactory.Options {
        val ops = BitmapFactory.Options()
        // With bounds-only decoding, no pixels are allocated and only
        // outWidth/outHeight/outMimeType are filled.
        ops.inJustDecodeBounds = true
        BitmapFactory.decodeResource(c.resources, id, ops)
        return ops
    }

    suspend fun loadBitmapFromImageMediaData(context:Context, media: LocalMedia) : Bitmap? {
        // Non-image media uses coverPath, and a null or empty cover gives a null result.
        val inputUri: Uri? = if (MediaMimeUtils.isHasImage(media.mimeType)) {
            getInputUri(media = media)
        } else {
            media.coverPath?.takeIf { it.isNotEmpty() }?.let { path ->
                Uri.fromFile(File(path))
            }
        }

        if (inputUri == null) {
            return null
        }

        //Bitmap 생성 작업
        val maxSize = ImageUtils.calculateMaxBitmapSize(context)
        return doDecodeBitmap(context, inputUri, maxSize, maxSize)
    }

    suspend fun loadBitmapFromMediaData(context:Context, mediaPath: String?) : Bitmap? {
        // A null or empty path returns without touching the content resolver.
        if (mediaPath.isNullOrEmpty()) {
            return null
        }

        //Bitmap 생성 작업
        val maxSize = ImageUtils.calculateMaxBitmapSize(context)
        val inputUri: Uri = Uri.fromFile(File(mediaPath))
        return doDecodeBitmap(context, inputUri, maxSize, maxSize)
    }

    suspend fun loadBitmapsFromMediaData(context: Context,
                                         mediaList: List<LocalMedia>,
                                         useCopyFilteredImage:Boolean): List<ImageEditState> {
        // 최대 Bitmap 사이즈 계산
        val maxSize = ImageUtils.calculateMaxBitmapSize(context)

        // The maps are lazy, and toList drives them one media at a time, in list order.
        return mediaList.asSequence()
            .map { media ->

                // 이미지/동영상 중 입력 받는 소스 표현 Uri(Input Uri) 정리
                val inputUri = when {
                    // 이미지 처리 준비
                    MediaMimeUtils.isHasImage(media.mimeType) -> {
                        getInputUri(media = media)
                    }
                    // 동영상에서 생성된 이미지 처리 준비
                    else -> media.coverPath?.takeIf { it.isNotEmpty() }?.let {
                        Uri.fromFile(File(it))
                    }
                }

                /**
                 * ### 1. mediaList => pair 리스트로 매핑 ###
                 */
                Pair(media, inputUri)
            }
            .map { (media, inputUri) ->

                if(inputUri != null) {

                    // A temporary cache file serves as the output target for a download or copy,
                    // and is removed once the bitmap has been decoded.
                    val outputFile = runCatching {
                        File.createTempFile("media", null, context.cacheDir)
                    }.getOrNull()
                    val mImgOutputUri = processInputUri(context,
                        inputUri, outputFile?.let { Uri.fromFile(it) })

                    val bitmap = mImgOutputUri?.let {
                        // Bitmap 생성 작업
                        doDecodeBitmap(context, it, maxSize, maxSize)
                    }
                    outputFile?.delete()

                    // When useCopyFilteredImage is true, the filtered bitmap is a separate
                    // immutable copy. Otherwise both fields hold the same instance.
                    val copyOfFilteredBitmap = if (useCopyFilteredImage) {
                        bitmap?.run {
                            copy(config, false)
                        }
                    } else {
                        bitmap
                    }

                    /**
                     * ### 2 (with image). 기본 입력 이미지 + Bitmap => ImageEditState 로 매핑 ###
                     * @see ImageEditState
                     */
                    ImageEditState(
                        media = media,
                        originImageBitmap = bitmap,
                        filteredImageBitmap = copyOfFilteredBitmap,
                    )
                } else {

                    /**
                     * ### 2 (without image). 기본 입력 이미지 => ImageEditState 로 매핑 ###
                     * @see ImageEditState
                     */
                    ImageEditState(media = media, originImageBitmap = null)
                }
            }
            .toList()
    }

    private fun getInputUri(media: LocalMedia): Uri =
        if (media.isCut) {
            // A cut media must have a non-null cutPath, or this throws.
            Uri.fromFile(File(media.cutPath!!))
        } else if (MediaMimeUtils.isContent(media.path)) {
            Uri.parse(media.path)
        } else {
            Uri.fromFile(File(media.path!!))
        }

    // 이미지 소스 scheme 에 따라 처리된 uri 반환
    private fun processInputUri(context: Context, inputUri: Uri, outputUri: Uri?): Uri? =
        when (val scheme = inputUri.scheme!!) {
            "http", "https" -> runCatching {
                downloadToUri(context, inputUri, outputUri)
                outputUri
            }.onFailure { Logger.printStackTrace(it) }.getOrNull()
            "content" -> {
                var uri: Uri? = null
                val picturePath = AppSession.getPath(context, inputUri)
                if (picturePath != null && StringUtils.isNotNullEmpty(picturePath) && File(picturePath).exists()) {
                    // From Q on, the content uri is kept as is. Below Q, the resolved file path is
                    // used as a file uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        uri = inputUri
                    } else {
                        uri = Uri.fromFile(File(picturePath))
                    }
                } else {
                    // Any failure in the copy, including the throw on an empty output path,
                    // becomes null here.
                    uri = runCatching { copyUriToFile(context, inputUri, outputUri) }.getOrNull()
                }
                uri
            }
            "file" -> inputUri
            else -> {
                Logger.e("Invalid Uri scheme." + scheme)
                null
            }
        }

    // copy input uri to output uri
    // inputUri 를 열어 outputUri 경로의 파일에 write
    private fun copyUriToFile(context: Context, inputUri: Uri, outputUri: Uri?): Uri? {
        // output Uri is null - cannot copy image
        if (outputUri?.path.isNullOrEmpty()) {
            throw NullPointerException("Output Uri is null - cannot copy image")
        }

        var inputStream: InputStream? = null
        var outStream: FileOutputStream? = null

        return runCatching {
            inputStream = context.contentResolver.openInputStream(inputUri)
            outStream = FileOutputStream(File(outputUri!!.path!!))
            val buffer = ByteArray(1024)

            inputStream.run {
                var len: Int
                if (this != null) {
                    while (this.read(buffer).also { len = it } > 0) {
                        outStream!!.write(buffer, 0, len)
                    }
                } else {
                    throw NullPointerException("InputStream for given input Uri is null")
                }
            }
            outputUri
        }.onFailure { Logger.printStackTrace(it) }.getOrNull().also {
            ImageUtils.close(inputStream)
            ImageUtils.close(outStream)
        }
    }

    // downloads url image to provided {@link Uri}
    private fun downloadToUri(context: Context, inputUri: Uri, outputUri: Uri?) {
        if (outputUri == null) {
            throw NullPointerException("Output Uri is null - cannot download image")
        }

        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        var bufferedOutputStream: BufferedOutputStream? = null

        val result = runCatching {
            val url = URL(inputUri.toString())
            val buffer = ByteArray(1024)
            val input = BufferedInputStream(FirebasePerfUrlConnection.openStream(url))
            inputStream = input

            val output = context.contentResolver.openOutputStream(outputUri)
            outputStream = output
            if (output != null) {
                val bufferedOutput = BufferedOutputStream(output)
                bufferedOutputStream = bufferedOutput

                var len: Int
                // read returns -1 at end of stream, so the loop stops only there.
                while (input.read(buffer).also { len = it } > -1) {
                    bufferedOutput.write(buffer, 0, len)
                }
                bufferedOutput.flush()
            } else {
                throw NullPointerException("OutputStream for given output Uri is null")
            }
        }.onFailure {
            Logger.printStackTrace(it)
        }

        // Runs whether or not the download failed. The buffered stream is closed first so its
        // remaining bytes reach the output stream before that stream closes.
        ImageUtils.close(bufferedOutputStream)
        ImageUtils.close(inputStream)
        ImageUtils.close(outputStream)
        result.getOrThrow()
    }

    private fun doDecodeBitmap(context: Context, uri: Uri, mx: Int, my: Int): Bitmap? {
        // A failed or null descriptor open returns null.
        val parcelFileDescriptor = runCatching {
            context.contentResolver.openFileDescriptor(uri, "r")
        }.getOrNull() ?: return null

        val fd = parcelFileDescriptor.fileDescriptor

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        BitmapFactory.decodeFileDescriptor(fd, null, options)

        // The bounds-only pass leaves outWidth or outHeight at -1 when the data cannot be read as
        // an image.
        if (options.outWidth == -1 || options.outHeight == -1) {
            parcelFileDescriptor.close()
            return null
        }

        // Decode bitmap with inSampleSize set
        options.inSampleSize = ImageUtils.calculateInSampleSize(options, mx, my)
        options.inJustDecodeBounds = false

        var bitmap: Bitmap? = null
        var decodeAttemptSuccess = false
        // Retries the full decode after each OutOfMemoryError, doubling inSampleSize every time (2
        // → 4 → 8), so each retry uses about a quarter of the previous memory. The loop ends on
        // the first decode that returns, even when that result is null.
        while (!decodeAttemptSuccess) {
            try {
                bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options)
                decodeAttemptSuccess = true
            } catch (e: OutOfMemoryError) {
                options.inSampleSize *= 2
            }
        }
        parcelFileDescriptor.close()

        if (bitmap == null) {
            Logger.e("Bitmap could not be decoded from the Uri: [" + uri + "]")
            return null
        }

        val exifOrientation = ImageUtils.getExifOrientation(context, uri)
        val exifDegrees = ImageUtils.exifToDegrees(exifOrientation)
        val exifTranslation = ImageUtils.exifToTranslation(exifOrientation)

        val matrix = Matrix()
        // Rotation is applied first and the horizontal scale after it, so an exifTranslation of -1
        // mirrors the already rotated image.
        if (exifDegrees != 0) {
            matrix.preRotate(exifDegrees.toFloat())
        }
        if (exifTranslation != 1) {
            matrix.postScale(exifTranslation.toFloat(), 1f)
        }
        return if (!matrix.isIdentity) {
            ImageUtils.transformBitmap(bitmap, matrix)
        } else {
            bitmap
        }
    }

}
