package app.picker

/**
 * ImageRestoreState
 *
 * 해당 정보는 포지션에 bind된 아이템의 이미지 zoom & x y 좌표 정보를 저장한 객체
 *
 * @property position 바인드된 포지션값
 * @property state 저장한 이미지 상태값
 */
class ImageRestoreState(var position: Int, var state: FloatArray)
