package com.renrito.media.editor.video

import android.net.Uri
import media.progress.WmpMediaUtils
import app.util4.DpPxConverter
import app.util4.getScreenWidth
import videofilter.createVFilterForType
import app.player.VideoPlayer
import app.video.util.VideoUtils

/**
 *
 *  - setUpMediaPlayer()
 *      미디어 플레이어를 설정하고 미디어 파일을 준비하는 역할을 합니다. 이 함수는 비디오 재생에 필요한 다양한 설정을 초기화하고, 재생 중에 사용할 필터 및 기타 파라미터를 설정합니다.
 *      화면 너비에 맞춰 미디어 플레이어의 레이아웃 크기를 설정하고, 필요한 경우 특정 마진을 적용합니다.
 *      비디오가 포함된 GLSurfaceView의 크기를 설정합니다. 이 크기는 미디어 파일의 가로 세로 비율에 따라 조정됩니다.
 *      VideoPlayer 인스턴스를 생성하고, 지정된 gpuPlayerView를 설정하여 비디오를 렌더링할 준비를 합니다.
 *      비디오 해상도와 재생할 미디어 파일의 URI를 설정하여 비디오 플레이어가 올바르게 초기화되도록 합니다.
 *      이미지 데이터의 필터 정보를 적용하여 함수가 설정된 필터를 반영합니다.
 *      비디오 시작 마킹 지점 설정이 되어있을 경우 설정한 위치로 이동합니다.
 *      뷰모델에 할당된 여러 정보들 중 mute 변수가 변경되면 비디오 볼륨을 음소거합니다.
 *
 */
/**
 * 비디오 player 세팅
 */
suspend fun WmpMediaVideoEditorFragment.setUpMediaPlayer() {
    // Exact float match: only a 9:16 ratio loses 52 dp on each side of the screen width before the
    // layout size is derived.
    val layoutSize = if (ratio == 9f/16f) {
        val normalWidth: Int =
            getScreenWidth(this@setUpMediaPlayer) - (DpPxConverter.getPx(52) * 2)
        WmpMediaUtils.getLayoutSizeRelativeByHeight(ratio, normalWidth)
    } else {
        WmpMediaUtils.getLayoutSizeRelativeByHeight(ratio, getScreenWidth(this@setUpMediaPlayer))
    }
    binding.videoWrapper.setMeasureSpec(layoutSize)
    val vp = VideoPlayer(requireContext())
    vp.gpuPlayerView = binding.gpuPlayer.apply {
        setVideoAspect(ratio)
        // Mute state is seeded from the media before the isMute collection below starts.
        media?.let { viewModel.setMute(it.isVideoMute) }
        setVideoResolution(
            VideoUtils.getVideoResolution(
                requireContext(),
                Uri.parse(videoPath)
            )
        )
        setViewLayout(layoutSize)
        setSimpleExoPlayer(vp.exoPlayer)
    }
    vp.prepare(requireContext(), videoPath)
    vp.curtainView = binding.ivCurtain
    createVFilterForType(binding.root.context, media?.filter)?.let {
        selectedFilter = it
        vp.glFilter = it
    }
    player = vp

    // Only a positive trim start seeks; null media or 0 leaves playback at the beginning.
    if ((media?.videoStartTrimMs ?: 0) > 0) {
        player?.seekTo(media?.videoStartTrimMs ?: 0)
    }

    media?.let {
        // Clips under 15000 ms set the trimmer end to their full duration; longer clips keep the
        // trimmer's own end.
        if (it.originDuration < 15000L) {
            binding.trimmerLayout.setEndMillSec(it.originDuration)
        }
    }
    player?.onResume()

    /* 비디오의 볼륨을 캡처 */
    progress = player?.volume ?: 1f

    // Suspends here until the flow completes or the caller is cancelled, so this must stay the
    // last step.
    viewModel.isMute.collect{ mute ->
        player?.volume = if (mute) { 0f } else progress
    }
}
