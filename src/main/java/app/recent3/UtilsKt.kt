/*
 * Provides a date-label formatter, two coroutine wrappers that run work and report the outcome
 * through callbacks on the main thread, and styling extensions for TabLayout and
 * SwipeRefreshLayout. Each coroutine helper launches on a new Main scope and does not return the
 * job. Exactly one callback fires per run.
 */
package app.recent3

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.renrito.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.Logger
import java.text.SimpleDateFormat
import java.util.Locale

fun convertRecentlyDate( timestamp : Long? ) : String? {
    timestamp?.let {
        // The timestamp and the current time go through the same pattern and the default time
        // zone. Equal strings therefore mean the same calendar day, which is shown as 오늘 (today)
        // instead of the date.
        val sdf = SimpleDateFormat("yyyy년 MM월 dd일", Locale.getDefault())
        return sdf.format(it).let { timeText->
            if( timeText.equals(sdf.format(System.currentTimeMillis())) ){
                "오늘"
            } else {
                timeText
            }
        }

    } ?: run {
        // A null timestamp logs and returns null, so callers must handle a missing label.
        Logger.e("recently timestamp is null!")
        return null
    }
}


/**
 * IO Dispatcher 를 사용하는 Coroutine
 * @param block IO 스레드에서 구동할 내용
 * @param onSuccess 성공 시 구동할 내용 ( block 의 값을 as 해주어야함 )
 * @param onFailure 실패 시 구동할 내용 ( exception 값을 as 해주어야함 )
 */
fun <T, R> coroutineIOCallbackTo(
    block : suspend () -> T?,
    onSuccess: ((T?) -> R)? = null,
    onFailure: ((Throwable) -> R)? = null,
){
    // A new scope is created per call and no reference to it is kept, so the caller has no handle
    // to cancel the work.
    val coroutineScope = CoroutineScope(Dispatchers.Main)

    coroutineScope.launch {
        // runCatching turns any Throwable from block into a failure, including cancellation.
        // Afterwards, onSuccess or onFailure runs on Main, and its return value is discarded.
        val result = runCatching {
            withContext(Dispatchers.IO) {
                block()
            }
        }

        if (result.isSuccess) {
            onSuccess?.invoke(result.getOrThrow())
        }
        if( result.isFailure ){
            onFailure?.invoke(result.exceptionOrNull()!!)
        }
    }
}


/**
 * Follows the same flow as coroutineIOCallbackTo, but block itself runs on the main thread, so
 * long work inside it must suspend rather than block.
 */
fun <T, R> coroutineMainCallbackTo(
    block : suspend () -> T?,
    onSuccess: ((T?) -> R)? = null,
    onFailure: ((Throwable) -> R)? = null,
){
    val coroutineScope = CoroutineScope(Dispatchers.Main)

    coroutineScope.launch {
        val result = runCatching {
            block()
        }

        if (result.isSuccess) {
            onSuccess?.invoke(result.getOrThrow())
        }
        if( result.isFailure ){
            onFailure?.invoke(result.exceptionOrNull()!!)
        }
    }
}

// TabLayout 함수 : 탭 별 크기와 좌우 마진 설정
fun TabLayout.setTabMargin(
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    leftMargin: Int = 0,
    lastTabRightMargin: Int = 0,
    rightMargin: Int = 0
) {
    var leftPosition = leftMargin
    var rightPosition = rightMargin

    for (i in 0 until tabCount) {
        val tabView = getTabAt(i)?.view

        // Margins depend on position: the first tab gets leftMargin/rightMargin, the last gets
        // 0/lastTabRightMargin, and the rest get 0/rightMargin. With a single tab the first branch
        // wins, so lastTabRightMargin is not applied. For example, 3 tabs with left 16, right 8,
        // last 24 get (16,8), (0,8), (0,24).
        if (i == 0) {
            // 첫 번째 탭 특별 처리
            leftPosition = leftMargin
            rightPosition = rightMargin
        } else if (i == tabCount - 1) {
            // 마지막 탭 특별 처리
            leftPosition = 0  // 우선 왼쪽 마진 초기화
            rightPosition = lastTabRightMargin
        } else {
            // 중간 탭들 처리
            leftPosition = 0  // 우선 왼쪽 마진 초기화
            rightPosition = rightMargin
        }

        if (tabView != null) {
            // Fresh params fully replace each tab view's existing ones, giving every tab the same
            // width, height and centered gravity.
            val layoutParams = LinearLayout.LayoutParams(width, height).apply {
                gravity = Gravity.CENTER  // 중앙 정렬
                this.leftMargin = leftPosition
                this.rightMargin = rightPosition
            }
            tabView.layoutParams = layoutParams
        }
    }
}

/**
 * pull & refresh 디자인
 */
fun SwipeRefreshLayout.wmpPullToRefreshDesign(){
    // Uses the default spinner size, a single color resource and a white circle background.
    setSize(androidx.swiperefreshlayout.widget.SwipeRefreshLayout.DEFAULT)
    setColorSchemeResources(R.color.rank_color_2)
    setProgressBackgroundColorSchemeColor(Color.WHITE)
}
