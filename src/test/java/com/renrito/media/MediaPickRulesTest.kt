package com.renrito.media

import com.renrito.media.picker.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the photo editor's brightness and contrast adjustment rests on. */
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
}
