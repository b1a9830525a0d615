/*
 * Selects how EncodeProgressView.execute splits work across coroutines.
 */
package media.progress

enum class ExecuteType { SYNC, ASYNC }
