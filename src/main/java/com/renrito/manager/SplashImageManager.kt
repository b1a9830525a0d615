/*
 * Downloads a splash background image on an IO coroutine, checks its CRC32 against the expected
 * value, and records the URL, checksum and file path in the "PrefSpace" preferences. show later
 * decodes the recorded file into the background view, scaling it down by a power of two when it is
 * larger than 2048 pixels. While a showing is running, handlers given to addWaitingHandler are
 * queued, and each gets an empty message 0 when the 700 ms delay ends. reservedImagePath is read
 * once at construction, so a download that finishes later only affects a new instance.
 */
package com.renrito.manager

import analytics.AnalyticsLogQueue
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.widget.ImageView
import app.util3.AppUtils
import com.renrito.R
import com.renrito.RenritoApplication
import com.renrito.data.init.AppConfiguration
import app.util5.StringUtils
import app.ad.id.HashUtils
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.analytics.customlog.LogCodeHelper
import intro.ScreenFitImage
import java.io.File
import java.io.FileInputStream
import java.util.zip.CRC32
import java.util.zip.CheckedInputStream
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.image2.ImageLoader
import log.Logger
import preference.PreferenceHelper
import util.CacheDirectoryUtil
import trace.TraceLogger
private const val TAG = "SplashImageManager"

class SplashImageManager {
    companion object {
        const val IMG_FILE_PATH = "INTRO_IMAGE_NAME_BG"
    }
    /**
     * Null when no verified download has been recorded; show and isContainReservedImage both
     * depend on it.
     */
    val reservedImagePath = PreferenceHelper.getPrefer(RenritoApplication.getContext(), "PrefSpace").getString(IMG_FILE_PATH, null)
    /**
     * Fixed at 1000 ms; show schedules its own end after 700 ms and does not read this.
     */
    val displayDuration: Long
        get() {
            return 1000L
        }
    /**
     * Set by show and cleared in its delayed callback; decides whether addWaitingHandler queues a
     * handler or clears it.
     */
    var isShowing = false
    private val maxDecodeSize = 2048
    private val waitingHandlers = ArrayList<Handler>()

    fun addWaitingHandler(handler: Handler) {
        Logger.d(TAG, "addWaitingHandler() called with: handler = $handler")
        // Outside a showing, the handler's pending message 0 is removed instead of being delivered
        // later.
        if (isShowing) {
            waitingHandlers.add(handler)
        } else {
            handler.removeMessages(0)
        }
    }

    fun download(data: AppConfiguration.IntroImage?) {
        Logger.d(TAG, "download() url: " + data?.bgImageUrl + ", checksum: " + data?.bgImageCrc + ", filePath: " + reservedImagePath)
        CoroutineScope(Dispatchers.IO).launch {
            // Needs both a non-empty URL and a CRC; without them the intro cache directory is
            // deleted.
            if (StringUtils.isNotNullEmpty(data?.bgImageUrl) && data?.bgImageCrc != null) {
                if (isDuplicated(data.bgImageUrl, data.bgImageCrc)) { // 저장되어 있는 이미지와 동일하다면 다시 받을 필요가 없다.
                    // The download is skipped only if the stored file still exists, so a matching
                    // record whose file is gone gets downloaded again.
                    if (StringUtils.isNotNullEmpty(reservedImagePath) && File(reservedImagePath).exists()) {
                        return@launch
                    }
                }
                runCatching {
                    TraceLogger.addTrace("splashImageDownload")
                    // The same URL always maps to the same cache file name, which is why copyTo
                    // below overwrites.
                    val fileName = HashUtils.getMd5(data.bgImageUrl)
                    val cache = File(CacheDirectoryUtil.getCacheDirectory(RenritoApplication.getContext(), "intro"), "Intro_$fileName")
                    Logger.d(TAG, "download() fileName = $fileName")
                    // result is null only when the loader yields no file; the cache is then
                    // deleted after this block.
                    val result = ImageLoader.download(AppUtils.appContext, data.bgImageUrl)?.get()?.let { tmpFile -> // 스플래시화면 다운로드
                        tmpFile.copyTo(cache, true).let { retFile ->
                            Logger.d(TAG, "download() data.bgImageCrc = " + data.bgImageCrc)
                            // On a mismatch nothing is recorded: the copied file stays, the
                            // previous preferences stay, and result is still non-null, so the
                            // cache is kept.
                            if (getCheckSum(retFile) == data.bgImageCrc) {
                                PreferenceHelper.getPrefer(AppUtils.appContext, "PrefSpace").edit().run {
                                    putString("INTRO_IMAGE_NAME_URI", data.bgImageUrl)
                                    putLong("INTRO_IMAGE_CRC_BG", data.bgImageCrc)
                                    putString(IMG_FILE_PATH, retFile.absolutePath)
                                    apply()
                                }
                            }
                        }
                    }
                    // 스플래시화면 받는데 문제가 있으면 캐시 폴더 삭제
                    StringUtils.ifNull(result) { cacheDirDelete() }
                }.onFailure {
                    Logger.printStackTrace(it)
                    cacheDirDelete() // 스플래시화면 받는데 문제가 있으면 캐시 폴더 삭제
                }
            } else {
                cacheDirDelete() // 이미지 정보가 없으면 캐시 폴더 삭제
            }
        }
    }

    @JvmOverloads
    fun show(context: Context, bgImgView: ImageView, logoImgView: ImageView, onFinish: (() -> Unit)? = null) {
        // Only checks that the path is non-empty; a missing or unreadable file fails inside the
        // try. The else branch leaves isShowing false and never calls onFinish.
        if(StringUtils.isNotNullEmpty(reservedImagePath)) {
            isShowing = true
            Logger.d(TAG, "show() Start")
            try {
                val tempFilePath = reservedImagePath
                val options = BitmapFactory.Options().apply {
                    // This first pass only fills outWidth and outHeight, without allocating
                    // pixels.
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(tempFilePath, options)

                // 최대 크기를 넘으면 2의 거듭제곱 비율로 줄여서 디코딩
                var decodeSize = 1
                if (options.outHeight > maxDecodeSize || options.outWidth > maxDecodeSize) {
                    try {
                        // The larger side sets the exponent. For 4096, 2048/4096 = 0.5 gives
                        // exponent 1 and a sample size of 2. For 5000, the exponent is about 1.29,
                        // which rounds to 1, so the sample size is 2 and the long side decodes to
                        // 2500.
                        val max2SampleSize = Math.log(maxDecodeSize.toDouble() / options.outHeight.coerceAtLeast(options.outWidth)) / Math.log(0.5)
                        decodeSize = 2.0.pow(max2SampleSize.roundToInt()).toInt()
                    } catch (e: Exception) {
                        Logger.printStackTrace(e)
                    }
                }

                // A sample size of n keeps every nth pixel in each dimension, and 1 keeps full
                // size.
                options.inSampleSize = decodeSize
                options.inJustDecodeBounds = false
                ScreenFitImage(context, BitmapFactory.decodeFile(tempFilePath, options)).setLayoutFitImage(bgImgView)
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }

            // The no-argument Handler binds to the calling thread's Looper, so show must run on a
            // looper thread. The delay still runs if decoding failed.
            Handler().postDelayed({
                isShowing = false
                waitingHandlers.forEach {
                    it.sendEmptyMessage(0)
                }
                // Clearing prevents a later showing from notifying these handlers again.
                waitingHandlers.clear()
                onFinish?.invoke()
                Logger.d(TAG, "show() End")
            }, 700L)
        } else {
            logoImgView.setImageResource(R.drawable.wetfit__challenge__bimagedefault)
            bgImgView.setBackgroundResource(R.color.background_intro_color)
        }
    }

    /**
     * True only for a non-empty recorded path whose file currently exists.
     */
    fun isContainReservedImage(): Boolean {
        var result = false
        reservedImagePath?.takeIf(String::isNotEmpty)?.let { path ->
            result = File(path).exists()
        }
        return result
    }

    fun sendCustomLog(context: Context) {
        val imgUrl = PreferenceHelper.getPrefer(RenritoApplication.getContext(), "PrefSpace").getString("INTRO_IMAGE_NAME_URI", null)
        val crc = PreferenceHelper.getPrefer(RenritoApplication.getContext(), "PrefSpace").getLong("INTRO_IMAGE_CRC_BG", -1L)
        // crc > 0 rejects the -1 default and also a stored CRC of 0.
        if (StringUtils.isNotNullEmpty(imgUrl) && crc > 0) {
            CustomLogItem().apply {
                code = LogCode().apply {
                    LogCodeHelper.setPageSlotAction(this, "000", "3", "I")
                }
                extend = Extend().apply {
                    extendParam = ExtendParam().apply {
                        params["custom"] = mutableListOf(imgUrl, crc.toString())
                    }
                }
                AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, this)
            }
        }
    }

    /**
     * Compares against the last verified download. The -1 default only matches a crc of -1, which
     * CRC32 never produces.
     */
    private fun isDuplicated(url: String?, crc: Long): Boolean {
        val imgUrl = PreferenceHelper.getPrefer(RenritoApplication.getContext(), "PrefSpace").getString("INTRO_IMAGE_NAME_URI", null)
        val checkSum = PreferenceHelper.getPrefer(RenritoApplication.getContext(), "PrefSpace").getLong("INTRO_IMAGE_CRC_BG", -1L)
        Logger.d(TAG, "isDuplicated() called with: url = $url, crc = $crc, imgUrl = $imgUrl, checkSum = $checkSum")
        return (url != null && url == imgUrl && crc == checkSum)
    }

    // 파일의 CRC32 값, 실패하면 -1
    private fun getCheckSum(file: File): Long {
        // Returns -1 on any failure. A successful CRC32 value lies between 0 and 2^32-1, so it
        // never collides with that marker.
        runCatching {
            FileInputStream(file).use { stream ->
                CheckedInputStream(stream, CRC32()).use { checkedStream ->
                    val buffer = ByteArray(128)
                    // The loop body is empty because CheckedInputStream updates the CRC on every
                    // read, and read returns -1 at the end of the file.
                    while (checkedStream.read(buffer) >= 0) {
                    }
                    val checkSum = checkedStream.checksum.value
                    checkedStream.close()
                    stream.close()
                    Logger.d(TAG, "getCheckSum() called with: checkSum = $checkSum")
                    // A non-local return out of getCheckSum, so the -1 below is reached only after
                    // a failure.
                    return checkSum
                }
            }
        }.onFailure {
            Logger.printStackTrace(it)
        }
        return -1L
    }

    /**
     * Deletes the intro directory and its contents, and returns null when no directory is
     * returned.
     */
    private fun cacheDirDelete(): Boolean? {
        return CacheDirectoryUtil.getCacheDirectory(RenritoApplication.getContext(), "intro")?.deleteRecursively()
    }
}
