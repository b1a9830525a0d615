package com.renrito

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import android.widget.FrameLayout
import app.databinding3.ReviewMediaBinding
import com.renrito.review3.story.ReviewStoryFragment
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowChoreographer
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.databinding3.ReviewWriteBinding2
import com.renrito.media.TestMediaStore
import com.renrito.media.picker.WmpMediaPickerFragment
import com.renrito.review3.write.Review3WriteFragment
import com.renrito.review3.write.Review3WriteVM
import com.renrito.review3.write.attach.AttachMediaAdapter
import com.renrito.media.picker.entity.LocalMedia
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.dialog2.WmpAlertDialogFragment
import app.media.binding.ProgressExecutorDialogBinding
import java.io.IOException
import media.progress.ActionTask
import media.progress.EncodeProgressView
import media.progress.ExecuteType
import media.progress.ResultState
import media.progress.TaskResult
import org.junit.Assert.assertNull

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

    /** Deleting one of five attachments frees a slot: the list is told of the add button's new row as well as of the removed one. */
    @Test
    fun deletingOneOfFiveAttachmentsBringsBackTheAddButton() {
        val vm = Review3WriteVM()
        for (i in 1..5) vm.attachThumbItem.localMedias.add(LocalMedia(i.toLong()))
        val adapter = AttachMediaAdapter(vm)
        var listed = adapter.itemCount
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { listed += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { listed -= itemCount }
        })
        val parent = FrameLayout(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        (adapter.onCreateViewHolder(parent, 0) as AttachMediaAdapter.MediaViewHolder).onDeleteListener!!(0)
        assertEquals(1, adapter.getItemViewType(4))
        assertEquals(adapter.itemCount, listed)
    }

    /** The story's camera (a short-form review) opens the write screen, which opens the picker at once: videos only, its camera films. */
    @Test
    fun storyCameraOpensTheVideoOnlyPicker() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        TestMediaStore.install()
        TestMediaStore.put(resolver, "p1.jpg", "Camera", "image/jpeg", 200_000, 1_000)
        TestMediaStore.put(resolver, "clip.mp4", "Camera", "video/mp4", 500_000, 2_000)
        TestMediaStore.put(resolver, "p2.jpg", "Camera", "image/jpeg", 200_000, 3_000)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // the story's segment bars animate on and on: frames 16 ms apart of the test's clock (as ReviewHostTest's story test)
        ShadowChoreographer.setPostFrameCallbackDelay(16)

        val home = ReviewHostTest.open(ReviewHostTest.intro(true), "{\"type\":7,\"value\":\"4330\",\"option\":{\"mId\":\"m2002\"}}")
        val row = DataBindingUtil.findBinding<ViewDataBinding>(ReviewHostTest.text(home, "예열만 잘 하면"))!!.root
        val photo = DataBindingUtil.findBinding<ReviewMediaBinding>(ReviewHostTest.first(row, RecyclerView::class.java).getChildAt(0))!!.ivImage
        val t = SystemClock.uptimeMillis()
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        play { ReviewHostTest.shown(home) is ReviewStoryFragment }

        // the story's content area is its camera (the binding's callback 2: onClickCamera)
        SearchTest.resetClickGuard()
        (ReviewHostTest.shown(home)!!.requireView() as ViewGroup).getChildAt(0).performClick()
        play { ReviewHostTest.shown(home) is WmpMediaPickerFragment && (ReviewHostTest.shown(home) as WmpMediaPickerFragment).listAdapter.itemCount > 0 }
        val picker = ReviewHostTest.shown(home) as WmpMediaPickerFragment
        assertEquals(listOf("clip.mp4"), picker.listAdapter.snapshot().items.map { it.data.fileName })
        picker.clickHandler.onClickCamera()
        play { shadowOf(home).peekNextStartedActivityForResult() != null }
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(home).nextStartedActivityForResult.intent.action)
    }

    /** The write screen's upload overlay (SYNC, as the screen runs it): an upload that fails with no retry left ends, once its notice is confirmed, with the caller told it failed. */
    @Test
    fun failedUploadWithNoRetryLeftTellsTheCallerItFailed() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = FrameLayout(screen)
        screen.setContentView(root)
        val upload = EncodeProgressView(screen.supportFragmentManager, ExecuteType.SYNC)
        upload.retry = EncodeProgressView.Retry(0, "업로드하지 못했습니다.")
        val failing = object : ActionTask<String>("p1.jpg") {
            override suspend fun onTask(index: Int): TaskResult = TaskResult.ErrorResult(IOException("upload refused"), data)
            override suspend fun preTask(viewCaption: TextView) {}
            override suspend fun postTask(viewCaption: TextView, cachesForDelete: List<Any>, resultPaths: List<Any>) {}
        }
        val told = mutableListOf<ResultState>()
        upload.execute(screen.lifecycleScope, root, listOf(failing), { state, _ -> told.add(state) }) {}
        val overlay = root.findViewWithTag<View>("WmpMediaEncodeProgressView")
        val progress = DataBindingUtil.getBinding<ProgressExecutorDialogBinding>(overlay)!!
        play { progress.clFailed.visibility == View.VISIBLE }

        // Retry, with none left: the notice; its 확인 takes the overlay away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        SearchTest.resetClickGuard()
        progress.vRetry.performClick()
        val notice = WebScreensTest.alert(screen)
        (SearchTest.find(notice.requireView(), TextView::class.java) { "확인".contentEquals(it.text) }.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(root.findViewWithTag<View>("WmpMediaEncodeProgressView"))
        assertEquals(listOf(ResultState.FAIL), told)
    }

    /** Moves the clock in 20 ms steps until [done], at most ten seconds of it. */
    private fun play(done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertTrue(done())
    }
}
