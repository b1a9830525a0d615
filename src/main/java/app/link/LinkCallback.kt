package app.link

/**
 * Receives the resolved target, such as a LinkType or AccountAction constant.
 */
interface LinkCallback {
    /**
     * 딥링크 데이터 처리
     * @param linkTarget 딥링크에 따라 설정 리스너 콜백
     */
    fun onResult(linkTarget: LinkTarget)
}
