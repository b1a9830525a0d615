/*
 * Final outcome passed to execute's resultCallback: cancelled, failed or completed.
 */
package media.progress

enum class ResultState {
    CANCEL, FAIL, COMPLETED,
}
