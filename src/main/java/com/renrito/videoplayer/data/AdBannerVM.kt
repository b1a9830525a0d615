/*
 * Observable view state for an ad banner: visibility flags held as View constants, plus mute,
 * playing and list index. Replay, volume, advert, play time and play controls start VISIBLE. The
 * side banners start GONE, the cover INVISIBLE, and the index -1.
 */
package com.renrito.videoplayer.data

import android.view.View
import androidx.databinding.ObservableField

open class AdBannerVM {

    var replayTvVisiblity = ObservableField<Int>(View.VISIBLE)

    var volumeIvVisiblity = ObservableField<Int>(View.VISIBLE)

    var advertTvVisiblity = ObservableField<Int>(View.VISIBLE)

    var playTimeTvVisiblity = ObservableField<Int>(View.VISIBLE)

    var playIvVisiblity = ObservableField<Int>(View.VISIBLE)

    var leftBannerIvVisibility: ObservableField<Int> = ObservableField(View.GONE)

    var rightBannerIvVisibility: ObservableField<Int> = ObservableField(View.GONE)

    var coverIvVisibility: ObservableField<Int> = ObservableField(View.INVISIBLE)

    var mute:ObservableField<Boolean> = ObservableField(false)

    var playing:ObservableField<Boolean> = ObservableField(false)

    var indexOnList:ObservableField<Int> = ObservableField(-1)
}
