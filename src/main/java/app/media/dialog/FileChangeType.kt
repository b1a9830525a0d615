package app.media.dialog

/**
 * Result of comparing a file list with its previous state.
 */
enum class FileChangeType {

    /**
     * 파일 리스트 중 아무것도 바뀐게 없음
     */
    NONE,

    /**
     * 파일이 삭제됨
     */
    FILE_REMOVE,

    /**
     * 파일이 추가 됨
     */
    FILE_ADDED
}
