/*
 * Holds the observable state that data binding reads for one ad banner. To start, the replay,
 * volume, play-time, advert and play controls are visible, both side banners are gone, the cover
 * is invisible, the banner is neither muted nor playing, and the list index is -1.
 */
package renrito.com.videoplayer.data

import android.view.View
import androidx.databinding.ObservableField

class AdBannerVM {

    var replayTvVisiblity = ObservableField<Int>(View.VISIBLE)
    var volumeIvVisiblity = ObservableField<Int>(View.VISIBLE)
    var playTimeTvVisiblity = ObservableField<Int>(View.VISIBLE)
    var advertTvVisiblity = ObservableField<Int>(View.VISIBLE)
    var playIvVisiblity = ObservableField<Int>(View.VISIBLE)


    var leftBannerIvVisibility = ObservableField<Int>(View.GONE)
    var rightBannerIvVisibility = ObservableField<Int>(View.GONE)
    var coverIvVisibility = ObservableField<Int>(View.INVISIBLE)


    var mute = ObservableField<Boolean>(false)
    var playing = ObservableField<Boolean>(false)

    var indexOnList = ObservableField<Int>(-1)
}
