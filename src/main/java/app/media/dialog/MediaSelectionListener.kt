package app.media.dialog

import com.renrito.media.picker.entity.LocalMedia

/**
 * 미디어 선택 시 외부로 통보하는 Listener
 */
interface MediaSelectionListener {
    /**
     * 선택된 미디어에 대한 외부 통보 Listener 메서드
     *
     * @param selectMediaCount 선택되어진 미디어 count 의 개수
     *
     * @param localMedia 선택된 자기 자신의 LocalMedia 객체
     */
    fun onComplete(selectMediaCount: Int, localMedia: LocalMedia)
}
