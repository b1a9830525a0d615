/*
 * Caches the normal and selected bottom-tab images for tab2 and tab3 on disk. Each image's source
 * URI, CRC32 and file path are recorded in the "PrefSpace" preferences under keys shaped
 * <tabName>_<STATUS>_<field>. downloadBottomMenuImage runs four parallel IO tasks, one per tab and
 * status. Each task reads the server URI and expected CRC from the BottomTab, then either
 * downloads the image or, when the stored record still matches, only preloads the cached file
 * through Coil. A downloaded file stays on record only when its computed CRC32 equals the expected
 * value; otherwise the record is removed.
 */
package com.renrito.manager

import android.content.SharedPreferences
import app.util3.AppUtils
import util.CacheDirectoryUtil
import coil.Coil
import coil.request.ImageRequest
import com.renrito.data.init.BottomTab
import com.renrito.network.ApiWizard
import app.image2.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import log.Logger
import preference.PreferenceHelper
import app.util5.StringUtils
import java.io.File
import java.io.FileInputStream
import java.util.zip.CRC32
import java.util.zip.CheckedInputStream

class BottomMenuImageManager {
    enum class TabImageStatus {
        NORMAL, SELECTED
    }

    /**
     * Returns only after all four tasks finish. A null tab gives a null URI and CRC for every
     * pair, which forces the download branch.
     */
    suspend fun downloadBottomMenuImage(tab: BottomTab?) {
        withContext(Dispatchers.IO) { // coroutine on io thread pool
            val tabList: List<Pair<String, TabImageStatus>> = listOf(
                "tab2" to TabImageStatus.NORMAL,
                "tab2" to TabImageStatus.SELECTED,
                "tab3" to TabImageStatus.NORMAL,
                "tab3" to TabImageStatus.SELECTED
            )
            val deferredList = tabList.map { (tabName, status) ->
                async {
                    val tabInfo = getTabImageInfo(tab, tabName, status)
                    downloadTabImage(tabName, status, tabInfo)
                }
            }
            deferredList.awaitAll()
        }
    }

    /**
     * Download is skipped only when all parameters are present, both the stored checksum and
     * uri match and the stored file still exists. In that case the cached file is preloaded instead.
     */
    private fun downloadTabImage(
        tabName: String?,
        status: TabImageStatus,
        tabImageInfo: Pair<String?, Long?>
    ) {
        val uri = tabImageInfo.first
        val crc = tabImageInfo.second

        val pref = PreferenceHelper.getPrefer(AppUtils.appContext, "PrefSpace")

        //파라메터 확인
        var isNeedDownload =
            (!(tabName != null && !tabName.isEmpty() && crc != null && crc >= 0 && !uri.isNullOrEmpty()))

        //이전에 저장 된 값과 비교한다
        if (!isNeedDownload) {
            //crc 값이 틀렸는지 확인
            val checkSum = pref.getLong(
                tabName + "_" + status.name + "_checkSum", -1
            )
            // A missing stored checksum reads as -1, so it never matches a valid non-negative CRC.
            if (checkSum != crc) {
                isNeedDownload = true
            }

            //uri 가 틀렸는지 확인
            val uri_ = pref.getString(
                tabName + "_" + status.name + "_uri", null
            )
            if (uri_ != uri) {
                isNeedDownload = true
            }

            //저장된 파일이 있는지 확인
            val path_ = pref.getString(
                tabName + "_" + status.name + "_path", null
            )
            if (path_.isNullOrEmpty() || !File(path_).exists()) {
                isNeedDownload = true
            }
        }

        if (isNeedDownload) {
            // This is the target file itself, <cache>/bottomTab/<tabName>_<STATUS>_path, and it is
            // overwritten on each download.
            val dir = File(
                CacheDirectoryUtil.getCacheDirectory(
                    AppUtils.appContext, "bottomTab"
                ), tabName + "_" + status.name + "_path"
            )

            // The download or the copy may throw. Any failure clears the record, so the next call
            // downloads again.
            val downloadResult = runCatching {
                val result = ImageLoader.download(AppUtils.appContext, uri)
                    ?.get()?.let {
                    val img = it.copyTo(dir, true)
                    img?.let {
                        // The file is queued into Coil before the checksum is compared, so a file
                        // that later fails verification is still preloaded.
                        preloadImage(dir.absolutePath)

                        val checkSum = computeCrc32(dir)
                        Logger.d(
                            "#BottomMenuImageManager",
                            "imageDownload() called tabName: $tabName, imageUrl: $uri, imageCRC: $crc, checkSum = $checkSum"
                        )

                        // Example: an expected 12345 with a computed 12345 stores the uri, CRC and
                        // path. A mismatch, or a computed -1 from a read error, removes the
                        // record, and the file stays on disk without a stored path.
                        if ((crc == null) || (checkSum != crc)) {
                            removeTabInfo(tabName, status)
                        } else {
                            setTabInfo(tabName, status, uri, crc, dir.absolutePath)
                        }
                    }
                }

                StringUtils.ifNull(result) {
                    removeTabInfo(tabName, status)
                }
            }

            if (downloadResult.isFailure) {
                removeTabInfo(tabName, status)
            }
        } else {
            // Cache hit: the stored path is only preloaded, and no preference is rewritten.
            preloadImage(getReservedImagePath(tabName, status))
        }
    }

    private fun getTabImageInfo(
        tab: BottomTab?,
        tabName: String?,
        status: TabImageStatus
    ): Pair<String?, Long?> {
        // Only tab2 and tab3 are recognized. Any other name yields a null URL and CRC.
        val t =
            if (tabName == "tab2") {
                tab?.tab2
            } else if (tabName == "tab3") {
                tab?.tab3
            } else {
                null
            }
        return when (status) {
            TabImageStatus.NORMAL -> Pair(
                t?.inActiveImgUrl,
                t?.inActiveImgCrc
            )

            TabImageStatus.SELECTED -> Pair(
                t?.activeImgUrl,
                t?.activeImgCrc
            )
        }
    }

    /**
     * Reports empty when the init info has no entry for tabName, or when the stored NORMAL image
     * path is missing or its file is gone. The SELECTED image is not checked.
     */
    fun isTabInfoEmpty(tabName: String?): Boolean {
        var bottomMenu: BottomTab.Tab? = null
        if (tabName == "tab2") {
            val bottomTab =
                ApiWizard.getInstance().getAppInitInfo().bottomTab
            if (bottomTab != null) bottomMenu = bottomTab.tab2
        } else if (tabName == "tab3") {
            val bottomTab =
                ApiWizard.getInstance().getAppInitInfo().bottomTab
            if (bottomTab != null) bottomMenu = bottomTab.tab3
        }

        var isBottomMenuEmpty = true
        if (bottomMenu != null) {
            val path = getReservedImagePath(tabName, TabImageStatus.NORMAL)
            if (!path.isNullOrEmpty() && File(path).exists()) {
                isBottomMenuEmpty = false
            }
        }
        return isBottomMenuEmpty
    }

    /**
     * Returns the path written by setTabInfo, or null if it was never stored or has been removed.
     */
    fun getReservedImagePath(tabName: String?, status: TabImageStatus): String? {
        val pref = PreferenceHelper.getPrefer(AppUtils.appContext, "PrefSpace")

        val path = tabName + "_" + status.name + "_path"
        return pref.getString(path, null)
    }

    companion object {
        private val instance: BottomMenuImageManager = BottomMenuImageManager()

        @JvmStatic
        fun getInstance(): BottomMenuImageManager = instance

        /**
         * Reads the whole file in 128-byte chunks through CheckedInputStream, so the checksum
         * covers every byte. An IO error is logged and returns -1, which never matches a
         * non-negative expected CRC.
         */
        private fun computeCrc32(file: File): Long {
            //파일의 CRC32 값을 계산한다
            val result = runCatching {
                FileInputStream(
                    file
                ).use { fileInputStream ->
                    CheckedInputStream(fileInputStream, CRC32())
                        .use { checkedInputStream ->
                            val bytes = ByteArray(128)
                            while (checkedInputStream.read(bytes) >= 0) {
                                //do nothing
                            }
                            return@runCatching checkedInputStream.getChecksum().getValue()
                        }
                }
            }.getOrElse {
                Logger.printStackTrace(it)
                -1L
            }
            return result
        }

        /**
         * Enqueues an asynchronous Coil load of the file. Null or empty paths are ignored.
         */
        private fun preloadImage(filePath: String?) {
            if (filePath == null || filePath.isEmpty()) return

            val loader = Coil.imageLoader(AppUtils.appContext)
            val imageRequest = ImageRequest.Builder(AppUtils.appContext)
                .data(filePath)
                .build()
            loader.enqueue(imageRequest)
        }

        /**
         * Writes the three keys together through one editor. apply() persists in the background,
         * but later reads in this process already see the new values.
         */
        private fun setTabInfo(
            tabName: String?,
            status: TabImageStatus,
            uri: String?,
            checkSum: Long,
            filePath: String?
        ) {
            Logger.d(
                "#BottomMenuImageManager",
                "setTabInfo() called tabName: $tabName, status: $status, uri: $uri, checkSum: $checkSum, filePath: $filePath"
            )

            val pref = PreferenceHelper.getPrefer(AppUtils.appContext, "PrefSpace")
            val editor: SharedPreferences.Editor = pref.edit()

            val keyCheckSum = tabName + "_" + status.name + "_checkSum"
            editor.putLong(keyCheckSum, checkSum)

            val keyFilePath = tabName + "_" + status.name + "_path"
            editor.putString(keyFilePath, filePath)

            val keyUri = tabName + "_" + status.name + "_uri"
            editor.putString(keyUri, uri)

            editor.apply()
        }

        /**
         * Drops all three keys, so the next downloadTabImage call for this tab and status takes
         * the download branch.
         */
        private fun removeTabInfo(tabName: String?, status: TabImageStatus) {
            Logger.d(
                "#BottomMenuImageManager",
                "removeTabInfo() called tabName: $tabName, status: $status"
            )

            val pref = PreferenceHelper.getPrefer(AppUtils.appContext, "PrefSpace")
            val editor: SharedPreferences.Editor = pref.edit()

            editor.remove(tabName + "_" + status.name + "_checkSum")
            editor.remove(tabName + "_" + status.name + "_path")
            editor.remove(tabName + "_" + status.name + "_uri")

            editor.apply()
        }
    }
}
