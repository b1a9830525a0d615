package com.renrito.media

import android.net.Uri
import app.media.dialog.LocalMediaModule
import com.renrito.media.picker.entity.LocalMedia
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/** The rules the media editors rest on: the photo editor's brightness and contrast, a video's cover. */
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
}
