package bridge.web

/**
 * 직접문의하기 기능에 사용하는 Js 브릿지 선언
 */
interface DirectCsBridge {

    /**
     * Function constants include their call parentheses, so each can be evaluated as-is in the
     * page.
     */
    companion object {
        /**
         * Page scripts must use this exact name; changing it breaks their calls.
         */
        const val DIRECT_CS_INTERFACE_NAME = "directcs"
        const val DIRECT_CS_FUNCTION_BACK_PRESSED = "responseBackPressed()"
        const val DIRECT_CS_FUNCTION_ENTER_BACKGROUND = "enterBackground()"
        const val DIRECT_CS_FUNCTION_ENTER_FOREGROUND = "enterForeground()"
        const val DIRECT_CS_FUNCTION_CLOSE_WEB_VIEW = "closeWebView()"
    }

    /**
     * 공지 페이지로 이동한다.
     */
    fun openNoticeList()

    /**
     * 수정 화면으로 이동한다.
     */
    fun openModify(id: String)

    /**
     * 1:1 문의로 이동한다.
     */
    fun openPersonalQuestion()

    /**
     * 1:1 문의내역 리스트 이동한다.
     */
    fun openPersonalQuestionList()

    /**
     * 제안하기 페이지로 이동 한다.
     */
    fun openSuggestion()

    /**
     * 전달받은 링크를 처리한다.
     */
    fun doLink(url: String)

    /**
     * 직접문의하기 WebView Activity 종료 함수
     */
    fun finish()

    /**
     * 마이페이지 특수 이동 JS 브릿지
     */
    fun openMypageWeb(url: String, bridgeKey: String)
}
