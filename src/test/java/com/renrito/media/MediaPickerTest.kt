package com.renrito.media

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import androidx.navigation.fragment.NavHostFragment
import app.media.dialog.CommonPopUpDialog
import app.media.dialog.PopUpConfig
import app.picker.CheckResult
import app.picker.PickerViewModel
import com.renrito.media.common.WmpMediaConfig
import com.renrito.media.picker.WmpMediaPickerFragment
import com.renrito.media.picker.bucket.WmpMediaBucketFragment
import com.renrito.media.picker.entity.LocalMedia
import kotlinx.coroutines.runBlocking
import media.bucket.MediaBucketViewModel
import media.progress.MediaMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/** Picking photos and videos by bucket from the device's media store, within the limits the config sets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaPickerTest {
    private val resolver = RuntimeEnvironment.getApplication().contentResolver
    private lateinit var controller: ActivityController<WmpMediaActivity>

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

    /** A picked photo that is deleted from the store while the picker shows leaves the picked ones; a picked photo still there stays. */
    @Test
    fun pickedPhotoDeletedFromTheStoreLeavesThePicked() = runBlocking {
        TestMediaStore.install()
        val kept = TestMediaStore.put(resolver, "a.jpg", "Camera", "image/jpeg", 200_000, 1_000)
        val deleted = TestMediaStore.put(resolver, "b.jpg", "Camera", "image/jpeg", 300_000, 2_000)
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "a.jpg").apply { writeBytes(ByteArray(16)) }
        resolver.update(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), kept), ContentValues().apply { put("_data", file.path) }, null, null)
        val config = WmpMediaConfig(maximumNumberOfChoices = 2)
        val photos = MediaBucketViewModel(resolver, config).repository.getAllMediaItemList(0, 10).sortedBy { it.id }
        val picker = PickerViewModel(resolver, config).pickerListStateInfo
        photos.forEachIndexed { i, photo -> assertTrue(picker.onCheckMediaItem(i + 1, photo) is CheckResult.Selected) }

        resolver.delete(MediaStore.Files.getContentUri("external"), "_id = ?", arrayOf(deleted.toString()))
        picker.removeInvalidItem(RuntimeEnvironment.getApplication())
        assertEquals(listOf(kept), picker.checkedItemList.map { it.localMedia.id })
    }

    /** The module as the counsel write opens it (an activity start): with read access granted, the store's photos and video are listed, newest first. */
    @Test
    fun activityStartListsTheStoresPhotosAndVideos() {
        TestMediaStore.install()
        TestMediaStore.put(resolver, "a.jpg", "Camera", "image/jpeg", 200_000, 3_000)
        TestMediaStore.put(resolver, "b.jpg", "Camera", "image/jpeg", 300_000, 2_000)
        TestMediaStore.put(resolver, "clip.mp4", "Movies", "video/mp4", 500_000, 1_000)
        val host = openPicker(WmpMediaConfig(maximumNumberOfChoices = 2))
        val picker = host.childFragmentManager.primaryNavigationFragment as WmpMediaPickerFragment
        val items = picker.listAdapter.snapshot().items
        assertEquals(listOf("a.jpg", "b.jpg", "clip.mp4"), items.map { it.data.fileName })
    }

    /** The picker's album button opens the album list (all media, then each album); choosing an album lists only its media. */
    @Test
    fun choosingAnAlbumListsItsMedia() {
        TestMediaStore.install()
        TestMediaStore.put(resolver, "a.jpg", "Camera", "image/jpeg", 200_000, 3_000)
        TestMediaStore.put(resolver, "clip.mp4", "Camera", "video/mp4", 500_000, 2_000)
        TestMediaStore.put(resolver, "shot.png", "Screenshots", "image/png", 100_000, 1_000)
        val host = openPicker(WmpMediaConfig(maximumNumberOfChoices = 2))
        (host.childFragmentManager.primaryNavigationFragment as WmpMediaPickerFragment).clickHandler.onClickAlbumCategory()
        idle()
        val albums = host.childFragmentManager.primaryNavigationFragment as WmpMediaBucketFragment
        assertEquals(listOf("갤러리", "Camera", "Screenshots"), albums.listAdapter.currentList.map { it.defaultMedia.parentFolderName })
        albums.clickHandler.onClickAlbum(albums.listAdapter.currentList[2])
        idle()
        val picker = host.childFragmentManager.primaryNavigationFragment as WmpMediaPickerFragment
        assertEquals(listOf("shot.png"), picker.listAdapter.snapshot().items.map { it.data.fileName })
    }

    /** As the counsel write and the photo upload open it (one photo, photos only): its camera button takes a photo at once, with no photo/video choice. */
    @Test
    fun photoOnlyPickerTakesAPhotoWithItsCamera() {
        TestMediaStore.install()
        TestMediaStore.put(resolver, "a.jpg", "Camera", "image/jpeg", 200_000, 3_000)
        val host = openPicker(WmpMediaConfig(maximumNumberOfChoices = 1, pickMediaType = MediaMode.PHOTO_ONLY, imageOutputMaxSize = 2))
        val activity = host.requireActivity()
        (host.childFragmentManager.primaryNavigationFragment as WmpMediaPickerFragment).clickHandler.onClickCamera()
        idle()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).nextStartedActivityForResult?.intent?.action)
    }

    /** The camera as the counsel write's picker offers it (one photo, photos only): the photo taken is listed first and, picked, goes back to the caller. */
    @Test
    fun photoTakenWithTheCameraIsListedAndHandedBack() {
        TestMediaStore.install()
        TestMediaStore.put(resolver, "a.jpg", "Camera", "image/jpeg", 200_000, 3_000)
        val host = openPicker(WmpMediaConfig(maximumNumberOfChoices = 1, pickMediaType = MediaMode.PHOTO_ONLY, imageOutputMaxSize = 2))
        val activity = host.requireActivity()
        val picker = { host.childFragmentManager.primaryNavigationFragment as WmpMediaPickerFragment }
        picker().clickHandler.onClickCamera()
        idle()
        val capture = shadowOf(activity).nextStartedActivityForResult.intent

        // The camera app covers the picker, takes the photo into the row the picker made for it and answers OK.
        controller.pause()
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        TestMediaStore.takePicture(resolver, output)
        idle()
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null)
        controller.resume()
        idle()
        val items = picker().listAdapter.snapshot().items
        assertEquals(listOf(output.lastPathSegment!!.toLong(), 1L), items.map { it.data.id })

        picker().clickHandler.onClickMedia(items[0].data, 0)
        idle()
        picker().clickHandler.onClickPhotoUpload()
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val picked = shadowOf(activity).resultIntent.getParcelableArrayExtra("RETURN_KEY_PICKED_MEDIA_ARRAY")!!
        assertEquals(listOf(items[0].data.id), picked.map { (it as LocalMedia).id })
    }

    /** The picker's notice, showing when the phone turns (the activity is made again), goes with its picker and stops nothing. */
    @Test
    fun noticeShowingWhenThePhoneTurnsGoesWithItsPicker() {
        TestMediaStore.install()
        val picker = openPicker(WmpMediaConfig(maximumNumberOfChoices = 1)).childFragmentManager.primaryNavigationFragment as WmpMediaPickerFragment
        CommonPopUpDialog.show(picker.parentFragmentManager, PopUpConfig().apply { description = "접근 권한이 거부되어 있습니다." })
        idle()
        controller.recreate()
        idle()
        val host = controller.get().supportFragmentManager.fragments.first() as NavHostFragment
        assertNull(host.childFragmentManager.findFragmentByTag("Review3CommonPopUpDialog"))
    }

    /** Starts the module with this config, the user having allowed the app to read photos and videos; answers its nav host. */
    private fun openPicker(config: WmpMediaConfig): NavHostFragment {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val intent = Intent(RuntimeEnvironment.getApplication(), WmpMediaActivity::class.java).putExtra(WmpMediaActivity.INTENT_KEY_CONFIG, config)
        controller = Robolectric.buildActivity(WmpMediaActivity::class.java, intent).setup()
        val activity = controller.get()
        idle()
        return activity.supportFragmentManager.fragments.first() as NavHostFragment
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
}
