package com.renrito

import android.Manifest
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.databinding3.ReviewWriteBinding2
import com.renrito.media.TestMediaStore
import com.renrito.media.picker.WmpMediaPickerFragment
import com.renrito.review3.write.Review3WriteFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The media picker as the review write reaches it: a writable order's review link → the write screen's attach bar → the picker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReviewWritePickTest {

    @Test
    fun reviewWriteAttachesUpToFivePhotosAndVideosPickedInThePicker() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        TestMediaStore.install()
        for (i in 1..6) TestMediaStore.put(resolver, "p$i.jpg", "Camera", "image/jpeg", 200_000, i * 1_000L)
        TestMediaStore.put(resolver, "clip.mp4", "Camera", "video/mp4", 500_000, 9_000)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

        val write = ReviewHostTest.open(ReviewHostTest.intro(true), "{\"type\":7,\"value\":\"4350\",\"option\":{\"orderOptionNo\":\"7001\"}}") as FragmentActivity
        assertNotNull(ReviewHostTest.text(write, "캠핑 랜턴"))
        val navHost = write.supportFragmentManager.findFragmentById(R.id.review_nav_host_fragment) as NavHostFragment
        val screen = { navHost.childFragmentManager.primaryNavigationFragment }
        val binding = DataBindingUtil.getBinding<ReviewWriteBinding2>((screen() as Review3WriteFragment).requireView())!!
        // The attach bar, shown while nothing is attached.
        (binding.attachBtnView.root as ViewGroup).getChildAt(0).performClick()
        LaunchMain.settle(write, 2000)

        // Photos and videos, newest first; five at most: the sixth photo tapped is refused with a notice.
        val picker = screen() as WmpMediaPickerFragment
        val items = picker.listAdapter.snapshot().items
        assertEquals(listOf("clip.mp4", "p6.jpg", "p5.jpg", "p4.jpg", "p3.jpg", "p2.jpg", "p1.jpg"), items.map { it.data.fileName })
        for (i in 1..6) {
            picker.clickHandler.onClickMedia(items[i].data, i)
            LaunchMain.settle(write, 300)
        }
        assertEquals("더 이상 선택 할 수 없습니다.", ShadowToast.getTextOfLatestToast())
        picker.clickHandler.onClickPhotoUpload()
        LaunchMain.settle(write, 2000)

        // Back on the write screen, the five picked media are listed under the text.
        assertEquals(Review3WriteFragment::class.java, screen()!!.javaClass)
        assertEquals(5, binding.attachThumb.getItemCount())
    }
}
