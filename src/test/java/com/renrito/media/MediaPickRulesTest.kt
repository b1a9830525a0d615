package com.renrito.media

import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.media.dialog.LocalMediaModule
import app.media.edit.MediaViewClickListener
import com.renrito.media.applycommonfilter.CommonFilterAdapter
import com.renrito.media.picker.entity.LocalMedia
import kotlinx.coroutines.runBlocking
import media.edit.ImageEditState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** The rules the media editors rest on: the photo editor's brightness and contrast, a video's cover, the filter screen's video players. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaPickRulesTest {
    @Test
    fun brightnessAndContrastFollowTheSliders() {
        val item = LocalMedia(1, path = "content://media/external/file/1", mimeType = "image/jpeg")
        assertEquals(0f, item.getBrightnessValue(), 0.01f)
        item.brightnessProgress = 100
        assertEquals(255f, item.getBrightnessValue(), 0.01f)
        item.brightnessProgress = 0
        assertEquals(-255f, item.getBrightnessValue(), 0.01f)
        assertEquals(1f, item.getContrastValue(), 0.01f)
        item.contrastProgress = 50
        assertEquals(5f, item.getContrastValue(), 0.01f)
    }

    /** A video the device can't open (its file gone, say) gives no cover, as one with no frame does. */
    @Test
    fun aVideoThatCannotBeOpenedGivesNoCover() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val video = Uri.parse("content://media/external/video/media/2")
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(context, video), IllegalArgumentException("can't open"))
        assertNull(with(object : LocalMediaModule {}) { context.getCoverImageFromVideo(video) })
    }

    /** The filter screen's video page lets go of its player, and the player's thread ends, once the pager drops its pages as the screen closes. */
    @Test
    fun filterPagesReleaseTheirVideoPlayersWhenThePagerDropsThem() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = ViewPager2(activity)
        activity.setContentView(pager)
        val before = playbackThreads()
        val adapter = CommonFilterAdapter(object : MediaViewClickListener {
            override fun onClickMediaViewItem(position: Int, media: LocalMedia) {}
        }, 1f)
        pager.adapter = adapter
        val path = "content://media/external/video/media/2"
        adapter.setItems(listOf(ImageEditState(LocalMedia(2, path = path, absolutePath = path, mimeType = "video/mp4"))))
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val players = playbackThreads() - before
        assertEquals(1, players.size)

        pager.adapter = null
        players.forEach { it.join(5_000) }
        assertTrue(players.none { it.isAlive })
    }

    private fun playbackThreads() = Thread.getAllStackTraces().keys.filter { it.name == "ExoPlayer:Playback" }.toSet()
}
