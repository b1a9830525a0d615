package com.renrito.review2.common.protocol

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.appcompat.app.AppCompatActivity
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import log.Logger
import e2.wloge
import ga.getCacheDirectory
import ga.logException
import h7.ThreadExecutor
import j9.getImagePixelSize
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

interface Review2ImageFileProt {

    /**
     * 사진 형식의 파일들의 용량 및 LayoutRotation을 고려해서 EXIF 처리 후 파일을 다시 저장.<br></br>
     * 모든 작업이 완료 되면 콜백으로 성공 개수와 파일들의 절대 경로 List를 전달 한다.
     *
     * @param pathArray 리사이징을 적용시킬 사진 형식의 Filepath 배열
     * @param callback 처리 결과를 전달 받을 콜백
     */
    fun Activity.asyncResizingMultiImageFile(pathArray: List<String>,
                                             callback: (Int, List<String>) -> Unit) {
        val pathCount = pathArray.size
        val successResult = intArrayOf(0)
        val fileNameArray = ArrayList<String>()

        if (pathArray.isEmpty()) {
            callback.invoke(0, fileNameArray)
            return
        }

        for (path in pathArray) {
            asyncResizingSingleImageFile(path) { success, resizedFilepath ->
                if (success) {
                    successResult[0] += 1
                }
                // Paths are added in completion order, not input order. Failed files add an empty
                // string.
                fileNameArray.add(resizedFilepath)

                // 모든 파일의 결과가 도착하면 콜백을 호출한다.
                if (pathCount <= fileNameArray.size) {
                    callback.invoke(successResult[0], fileNameArray)
                }
            }
        }
    }

    /**
     * 단일 파일 resizing + compress<br></br>
     * 작업 완료를 콜백으로 전달한다.<br></br>
     */
    fun Activity.asyncResizingSingleImageFile(path: String, callback: (Boolean, String) -> Unit) {
        val executor = ThreadExecutor.instance().diskIOExecutor
        executor.execute(Runnable {
            // MAX_SIZE is both the byte threshold for the file length and the pixel bound for the
            // longer side of the decoded image.
            val MAX_SIZE = 2000000f
            val originFile = File(path)
            if (originFile.length() >= MAX_SIZE) {
                // The "review2_" prefix puts the copy in the image cache directory. The same
                // source name overwrites an earlier copy.
                val capturedFile = getCaptureImageOutputUri("review2_" + originFile.name)
                if (capturedFile != null) {
                    runCatching<Bitmap> {
                        val imagePixelSize = getImagePixelSize(originFile)
                        val width = imagePixelSize.x
                        val height = imagePixelSize.y
                        // 원본 가로나 세로가 MAX_SIZE보다 크면 MAX_SIZE 이하로 줄인다.
                        if (width > MAX_SIZE || height > MAX_SIZE) {
                            //가로가 긴 형태로 원본 이미지
                            if (width > height) {
                                val MAX_HEIGHT = height / width * 100 * MAX_SIZE / 100
                                decodeSampledBitmapFromFile(originFile.path, MAX_SIZE.toInt(), MAX_HEIGHT.toInt())
                            } else {
                                val MAX_WIDTH = width / height * 100 * MAX_SIZE / 100
                                decodeSampledBitmapFromFile(originFile.path, MAX_WIDTH.toInt(), MAX_SIZE.toInt())
                            }
                        } else {
                            BitmapFactory.decodeFile(originFile.path, BitmapFactory.Options())
                        }
                    }
                        .onSuccess  {
                            val bitmap = fixBitmapOrientation(path, it)
                            if (bitmap != null) {
                                try {
                                    var quality = 0
                                    // Each pass rewrites capturedFile from scratch at quality 100,
                                    // 90, 80 and so on, until the file drops below MAX_SIZE bytes.
                                    do {
                                        val fos = FileOutputStream(capturedFile)
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100 - quality * 10, fos)
                                        fos.flush()
                                        fos.close()
                                        quality++
                                    } while (capturedFile.length() >= MAX_SIZE)

                                } catch (t: Throwable) {
                                    Logger.printStackTrace(Exception(t))
                                    callback.invoke(false, "")
                                    return@onSuccess
                                }
                            }
                            // This reports true with the cache path even when the orientation fix
                            // gave null and nothing was written.
                            callback.invoke(true, capturedFile.absolutePath)
                        }
                        .onFailure { e ->
                            wloge("파일을 읽고 변환시 문제가 발생되었습니다. path = $path")
                            logException(e)
                            // Failures are still reported as true. Callers can only tell them
                            // apart by the empty path.
                            callback.invoke(true, "")
                        }

                } else {
                    wloge("파일을 읽어 오는데 문제가 발생되었습니다. path = $path")
                    callback.invoke(true, "")
                }

            } else {
                // Files under MAX_SIZE bytes are passed through untouched, so the callback gets
                // the original path, not a cache copy.
                callback.invoke(true, path)
            }

        })
    }

    /***
     * Activity와 함께 만들어 질때 Activity의 생명주기를 통해서 Cache Image들을 지우도록 한다.
     * Destroy 생명주기에서 이미지 정리를 수행한다.
     ***/
    fun AppCompatActivity.addClearCacheImageFilesLifecycle() {

        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroyActivity() {
                // The observer is removed first so it cannot run again for this Activity.
                this@addClearCacheImageFilesLifecycle.lifecycle.removeObserver(this)
                this@addClearCacheImageFilesLifecycle.clearImageCacheDirectory()
            }
        })
    }


    /**
     * Review Image용 Cache 디렉토리 검색
     */
    fun Context.getImageCacheDirectory(): File? {
        return getCacheDirectory(this, "attach")
    }

    /**
     * 카메라나 갤러리에서 처리한 이미지의 저장 파일 URI를 얻어와서 반환함
     * @param fileName 저장할 파일 이름
     */
    fun Context.getCaptureImageOutputUri(fileName: String): File? {
        val directory = getImageCacheDirectory() ?: return null


        if (directory.exists()) {
            File(directory, fileName).delete()
        } else {
            directory.mkdirs()
        }

        return File(directory, fileName)

    }



    /***
     * 현재 Cache 영역에 존재하는 image file들을 지운다.
     ***/
    fun Activity.clearImageCacheDirectory() {

        runCatching {
            val dir = getImageCacheDirectory()
            if (dir != null) {
                val test = ArrayList<String>()
                // Entries containing ".nomedia" are kept. Names are collected first, then deleted.
                // A null from dir.list() ends in the failure branch and is only logged.
                for (name in dir.list()) {
                    if (name.contains(".nomedia") == false) {
                        test.add(name)
                    }
                }
                for (name in test) {
                    File(dir, name).delete()
                }
            }
        }.onFailure {
            logException(it)
        }
    }


    /**
     * 이미지 디코딩을 해주는 비율 계산법
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            // This finds the largest power of two that keeps both sides at or above the request.
            // For 4000x3000 with 2000x1500 requested, the halves are 2000x1500, the loop doubles
            // once to 2, and the decode is 2000x1500.
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * Bitmap 리사이징
     * @param filePath
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    fun decodeSampledBitmapFromFile(filePath: String, reqWidth: Int, reqHeight: Int): Bitmap {

        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        // A bounds-only decode fills outWidth/outHeight without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false

        // The result can be larger than requested, because inSampleSize only shrinks by powers of
        // two.
        return BitmapFactory.decodeFile(filePath, options)
    }


    /**
     * 이미지 파일을(카메라나 갤러리에서 받아온 이미지) 해석하여
     * 해당 이미지가 회전해야 되는 상황임을 파악해서 역으로 회전시킨 Bitmap을 반환함
     * @param path
     * @param bitmap
     * @return
     */
    fun fixBitmapOrientation(path: String?, bitmap: Bitmap?): Bitmap? {
        var rotatedBitmap = bitmap

        if (path.isNullOrEmpty() || bitmap == null) {
            return rotatedBitmap
        }

        try {
            val bitmapMatrix = Matrix()
            val realOrientation = ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            // Only the pure rotations are handled. Flip and transpose orientations map to 0 and
            // are returned unrotated.
            val bitmapOrientationDegree = when(realOrientation) {
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                else -> 0
            }

            if (bitmapOrientationDegree != 0) {
                bitmapMatrix.setRotate(bitmapOrientationDegree.toFloat(), bitmap.width.toFloat() / 2, bitmap.height.toFloat() / 2)
                try {
                    val converted = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, bitmapMatrix, true) ?: return rotatedBitmap
                    // createBitmap can return the same instance. The input is recycled only when a
                    // new bitmap was made, so callers must use the returned bitmap.
                    if (bitmap != converted) {
                        bitmap.recycle()
                        rotatedBitmap = converted
                    }

                } catch (e: OutOfMemoryError) {
                    // On OutOfMemoryError or an EXIF IOException, the original bitmap is returned
                    // unrotated.
                    Logger.printStackTrace(e)
                }

            }
        } catch (e: IOException) {
            Logger.printStackTrace(e)
        }

        return rotatedBitmap
    }


}
