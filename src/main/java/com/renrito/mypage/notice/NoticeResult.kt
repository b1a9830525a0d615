/*
 * Represents a request as loading, success carrying data, or failure carrying its error.
 */
package com.renrito.mypage.notice

sealed class NoticeResult<out R> {
    data class Success<out T>(val data: T) : NoticeResult<T>()
    data class Failure(val throwable: Throwable) : NoticeResult<Nothing>()
    object Loading : NoticeResult<Nothing>()
}
