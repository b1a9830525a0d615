package app.media.dialog

/**
 * Callbacks for the picker showing, closing and changing page.
 */
public interface MediaPickerListener {

    /**
     * 미디어 선택 화면이 뜰 때 콜백이 들어옴
     */
    fun onShow()

    /**
     * 미디어 선택 화면이 종료 시 콜백이 들어옴
     */
    fun onClose()

    /*
    *  미디어 페이지가 바뀔 때 콜백이 들어옴
    */
    fun onViewPageChanged()

}
