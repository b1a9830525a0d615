package app.media.dialog

/**
 * 미디어 선택 리스트 아이템 데이터
 *
 * @param id - 아이템의 id
 * @param name - 아이템의 이름
 */
class MediaItemData(
    val id: String,
    val name: String
)
