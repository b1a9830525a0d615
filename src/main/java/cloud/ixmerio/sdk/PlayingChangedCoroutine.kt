/*
 * Copies the current video frame on the Default dispatcher and shows it in the snapshot view. A
 * frame exists only when the video surface is a TextureView with a bitmap. Otherwise nothing
 * changes.
 */
package cloud.ixmerio.sdk

import android.view.TextureView
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun playingChangedCoroutine(activity : IxmeRioPlayerActivity) {
    val bitmap = withContext(Dispatchers.Default) {
        activity.playerView().getVideoSurfaceView().let {
            if (it is TextureView) it.bitmap
            else null
        }
    }

    bitmap?.let {
        activity.snapshotView().setImage(it, activity.viewModel().isLandscapeVideo)
        activity.snapshotView().show(activity.isTablet && cloud.ixmerio.sdk.IxmeRio.isKeepAspectOnTabletPortrait())
        activity.snapshotView().visibility = View.VISIBLE
    }
}
