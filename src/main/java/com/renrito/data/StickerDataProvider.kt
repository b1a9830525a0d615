/*
 * Holds an optional StickerV2 value and offers label access, an absence check and conversion to
 * the legacy per-position sticker model.
 */
package com.renrito.data

import log.Logger
/**
 * 스티커 관련 처리 헬퍼 인터페이스
 */
interface StickerDataProvider {

  var stickerV2 : DealStickerV2?

  /*
   신규 스티커가 있으면 라벨 아이템을 가져온다.
   */
  fun getStickerLabels(): List<StickerDealLabel> = stickerV2?.labels ?: listOf()

  /*
   신규 스티커 정보가 있는지 확인
   */
  fun isNeedCheckIfExistStickerV2(): Boolean {
    return stickerV2 == null
  }

  /**
   *  stickerv2를 위치별 이미지 URL을 가진 레거시 스티커 데이터로 변환
   */
  fun getLegacyStickerData(inputStickerV2: DealStickerV2): DealListSticker? {
    return run {
      inputStickerV2.stickers
        ?.let { stickers ->
          DealListSticker().apply {
            stickers.forEach {
              // A dispPos of "1" to "4" fills the matching position, a later sticker with the same
              // dispPos overwrites an earlier one, and any other value is only logged.
              when (it.dispPos) {
                "1" -> position1 = it.toStickerPosition()
                "2" -> position2 = it.toStickerPosition()
                "3" -> position3 = it.toStickerPosition()
                "4" -> position4 = it.toStickerPosition()
                else -> Logger.e("StickerV2", "지정되지 않은 Display Position 입니다. position = ${it.dispPos}")
              }
            }
          }
        } ?: run {
        // Reached only when stickers is null, since an empty list yields a DealListSticker with no
        // positions set.
        Logger.i("StickerV2", "스티커가 존재 하지 않습니다. Deal Id = ${inputStickerV2.linkInfo}")
        null
      }
    }
  }

  private fun Sticker.toStickerPosition() : StickerPosition {
    return StickerPosition().also {
      it.squareImgUrl = this.square.url
      it.wideImgUrl = this.wide.url
    }
  }
}
