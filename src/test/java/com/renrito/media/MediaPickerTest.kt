package com.renrito.media

import app.picker.CheckResult
import app.picker.PickerViewModel
import com.renrito.media.common.WmpMediaConfig
import kotlinx.coroutines.runBlocking
import media.bucket.MediaBucketViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Picking photos and videos by bucket from the device's media store, within the limits the config sets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaPickerTest {
    private val resolver = RuntimeEnvironment.getApplication().contentResolver

    @Test
    fun picksPhotosAndVideosByBucketWithinTheLimits() = runBlocking {
        TestMediaStore.install()
        TestMediaStore.put(resolver, "a.jpg", "Camera", "image/jpeg", 200_000, 1_000)
        TestMediaStore.put(resolver, "b.jpg", "Camera", "image/jpeg", 300_000, 2_000)
        TestMediaStore.put(resolver, "clip.mp4", "Camera", "video/mp4", 500_000, 3_000)
        TestMediaStore.put(resolver, "huge.jpg", "Camera", "image/jpeg", 9_000_000, 4_000)
        TestMediaStore.put(resolver, "shot.png", "Screenshots", "image/png", 100_000, 500)
        TestMediaStore.put(resolver, "anim.gif", "Screenshots", "image/gif", 100_000, 600)
        val config = WmpMediaConfig(maxFileSize = 1f, maximumNumberOfChoices = 1)

        // Each bucket shows its newest item within the limits: the too big photo and the GIF are left out.
        val buckets = MediaBucketViewModel(resolver, config).repository.getMediaBucketListOver()
        assertEquals(listOf("갤러리", "Camera", "Screenshots"), buckets.map { it.defaultMedia.parentFolderName })
        assertEquals(listOf("clip.mp4", "clip.mp4", "shot.png"), buckets.map { it.defaultMedia.fileName })

        val picker = PickerViewModel(resolver, config).pickerListStateInfo
        assertTrue(picker.onCheckMediaItem(1, buckets[1].defaultMedia) is CheckResult.Selected)
        assertTrue(picker.onCheckMediaItem(2, buckets[2].defaultMedia) is CheckResult.LimitReached)
        assertTrue(picker.onCheckMediaItem(1, buckets[1].defaultMedia) is CheckResult.Deselected)
        assertTrue(picker.onCheckMediaItem(2, buckets[2].defaultMedia) is CheckResult.Selected)
    }
}
