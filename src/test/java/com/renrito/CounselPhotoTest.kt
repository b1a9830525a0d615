package com.renrito

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.provider.MediaStore
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.renrito.media.TestMediaStore
import com.renrito.media.WmpMediaActivity
import com.renrito.media.picker.WmpMediaPickerFragment
import com.renrito.mypage.counsel.CounselWriteActivity
import com.renrito.wmpwebmanager.attach.ImageDetailViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The media picker as the program reaches it: my page → 1:1 문의 → 1:1 문의하기 → 사진 추가 (one photo, photos only); the attached photo opens in the image detail view. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CounselPhotoTest {

    @Test
    fun counselWriteAttachesThePhotoChosenInThePicker() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        TestMediaStore.install()
        TestMediaStore.put(resolver, "a.jpg", "Camera", "image/jpeg", 200_000, 3_000)
        TestMediaStore.put(resolver, "clip.mp4", "Camera", "video/mp4", 500_000, 4_000)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

        val list = CustomerCenterTest.openMenu("1:1 문의")
        list.findViewById<View>(R.id.counsel_header_new).performClick()
        val write = LaunchMain.settle(list, 3000)
        assertEquals(CounselWriteActivity::class.java, write.javaClass)
        SearchTest.resetClickGuard()
        write.findViewById<View>(R.id.imgAPadd).performClick()
        val media = LaunchMain.settle(write, 3000) as WmpMediaActivity

        // Photos only: the newer video is not offered.
        assertEquals(listOf("a.jpg"), picker(media).listAdapter.snapshot().items.map { it.data.fileName })
        pickFirst(media)

        // The picked photo comes back to the write screen, which shows it with its delete button.
        shadowOf(write).receiveResult(media.intent, shadowOf(media).resultCode, shadowOf(media).resultIntent)
        assertEquals(View.VISIBLE, write.findViewById<View>(R.id.btn_detail_a_delete_view).visibility)

        // Tapping the photo opens it in the image detail view.
        SearchTest.resetClickGuard()
        write.findViewById<View>(R.id.imgAImageView).performClick()
        val detail = LaunchMain.settle(write, 3000)
        assertEquals(ImageDetailViewActivity::class.java, detail.javaClass)
        assertTrue(detail.intent.getStringExtra("imageFilePath").orEmpty().isNotEmpty())
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.image_detail_view_layout).visibility)
    }

    companion object {
        fun picker(media: WmpMediaActivity): WmpMediaPickerFragment {
            val host = media.supportFragmentManager.fragments.first() as NavHostFragment
            return host.childFragmentManager.primaryNavigationFragment as WmpMediaPickerFragment
        }

        /** Picks the picker's first item and hands it back, as a user does (the picker closes). */
        @JvmStatic
        fun pickFirst(media: WmpMediaActivity) {
            pickFirst(picker(media), media)
            assertTrue(media.isFinishing)
        }

        /** Picks the first item of a picker that [screen] shows and taps its upload button. */
        @JvmStatic
        fun pickFirst(picker: WmpMediaPickerFragment, screen: Activity) {
            picker.clickHandler.onClickMedia(picker.listAdapter.snapshot().items[0].data, 0)
            LaunchMain.settle(screen, 1500)
            picker.clickHandler.onClickPhotoUpload()
            LaunchMain.settle(screen, 1500)
        }

        /** A photo in the device's media store whose file is there (a bare JPEG under the app's cache), with the media permissions granted. */
        @JvmStatic
        fun putPhotoWithFile(name: String): File {
            val app = RuntimeEnvironment.getApplication()
            TestMediaStore.install()
            val id = TestMediaStore.put(app.contentResolver, name, "Camera", "image/jpeg", 200_000, 3_000)
            val photo = File(app.cacheDir, name).apply { writeBytes(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xD9.toByte())) }
            val row = ContentValues().apply { put("_data", photo.path) }
            app.contentResolver.update(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id), row, null, null)
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            return photo
        }
    }
}
