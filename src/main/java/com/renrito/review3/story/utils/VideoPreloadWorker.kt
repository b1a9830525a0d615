/*
 * Downloads one video, whose URL arrives as input data under "video_url", into the cache from
 * CachedMediaSourceBuilder. buildWorkRequest packages the URL. doWork skips URLs the cache already
 * reports as cached; otherwise it runs a CacheWriter on a coroutine and blocks until that
 * coroutine ends. onStopped calls cancel, which stops every registered writer and the job.
 * Download errors are logged inside the coroutine and still end in success.
 */
package com.renrito.review3.story.utils

import android.content.Context
import android.net.Uri
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import log.Logger
import app.player2.CachedMediaSourceBuilder
import progress.AnimRes

class VideoPreloadWorker(private val context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters)  {

    companion object {
        const val TAG = "#VideoPreloadWorker"
        const val VIDEO_URL = "video_url"

        fun buildWorkRequest(yourParameter: String): OneTimeWorkRequest {
            val data = Data.Builder().putString(VIDEO_URL, yourParameter).build()
            return OneTimeWorkRequest.Builder(VideoPreloadWorker::class.java)
                .setInputData(data)
                .build()
        }
    }

    private var job: Job? = null
    /**
     * Keyed by URL; a worker handles one URL, so this holds at most one writer until cancel clears
     * it.
     */
    private val writers: MutableMap<String, CacheWriter> = mutableMapOf()
    /**
     * Reads go over HTTP with cross-protocol redirects allowed, and a cache read error makes the
     * source bypass the cache.
     */
    private val cacheDataSource: CacheDataSource = CacheDataSource.Factory()
        .setCache(CachedMediaSourceBuilder.getInstance(context))
        .setUpstreamDataSourceFactory(
            DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
        ).setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR).createDataSource()

    fun cancel() {
        writers.values.forEach {
            Logger.d(TAG, "cancel() $it")
            it.cancel()
        }
        writers.clear()
        job?.cancel()
    }

    override fun doWork(): Result {
        return runCatching {
            val cache = CachedMediaSourceBuilder.getInstance(context)
            val url = inputData.getString(VIDEO_URL)
            // A missing URL throws here and is caught by the outer runCatching, giving
            // Result.failure().
            url!!
            Logger.d(TAG, "doWork() url: $url: , isCached: ${cache.isCached(url, 0L, 0L)}")
            if (!cache.isCached(url, 0L, 0L)) {
                val uri = Uri.parse(url)
                val dataSpec = DataSpec(uri)

                url?.let {
                    // doWork waits for the download to finish; job is kept so cancel() can
                    // stop it.
                    job = GlobalScope.launch(Dispatchers.IO) {
                        // A progress listener is passed only while Logger is enabled.
                        val listener = if (Logger.isEnabled) AnimRes(url) else null
                        runCatching {
                            val writer = CacheWriter(
                                /* dataSource = */ cacheDataSource,
                                /* dataSpec = */ dataSpec,
                                /* temporaryBuffer = */ null,
                                /* progressListener = */ listener,
                            )
                            // Registered before cache() starts so cancel, called from onStopped,
                            // can reach the writer mid-download.
                            writers[url] = writer
                            writer.cache()
                        }.exceptionOrNull()?.run {
                            Logger.e(TAG, "cacheVideo() exception: $message")
                            Logger.printStackTrace(this)
                        }
                    }
                    // Joining keeps doWork synchronous, since a Worker's result is taken when
                    // doWork returns.
                    runBlocking { job?.join() }
                }
            }
            Result.success()
        }.getOrElse {
            Logger.e(TAG, "doWork() exception: ${it.message}")
            Logger.printStackTrace(it)
            Result.failure()
        }
    }

    /**
     * Cancelling the writer and the job lets the join in doWork return.
     */
    override fun onStopped() {
        super.onStopped()
        Logger.d(TAG, "onStopped()")
        cancel()
    }
}
