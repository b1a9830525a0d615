/*
 * Gathers app-wide helpers in one object: link dispatch, lazily built values, login checks,
 * fail-soft Gson parsing, run-once guards and list edits that tolerate out-of-range positions. The
 * lazy appContext comes from RenritoApplication and is read by isUserLogin and googleAPiKeyLeft.
 * Those two therefore need the application context to be available when they are first touched.
 * Each login check asks AppLoginManager for a non-empty member id first, and only then for a
 * second flag.
 */
package app.util3

import android.content.Context
import log.Logger
import app.login.AppLoginManager
import app.login.AppSession
import app.review.bridge.ReviewWebBridge
import com.google.gson.Gson
import com.renrito.R
import com.renrito.RenritoApplication
import com.renrito.data.NPLink
import com.renrito.deeplink.NPLinkDispatcher
import java.lang.reflect.Type

/** The app-wide helpers that the code calls as AppUtils.x. */
object AppUtils {

/*****************************************************************************
 * ReviewWebBridgeExecutor
 *****************************************************************************/
val appActionExecutor: ReviewWebBridge? by lazy { AppSession.getInstance().appActionExecute }

/**
 * Dispatches only when both link and context are present. If either is null, nothing is dispatched
 * and an error is logged instead.
 */
fun doLink(link: NPLink?, context: Context?) {
    if (link != null && context != null) {
        NPLinkDispatcher.doLink(context, link)
        return
    }
    Logger.e("NPLink 가 NULL 입니다.")
}


/*****************************************************************************
 * 구글 키값 제공
 *****************************************************************************/
val googleAPiKeyLeft: String by lazy {
    // Runs once, on first access. The cipher key comes from a string resource through appContext,
    // so this also triggers appContext's lazy init.
    val cipher = AesCipher().apply { setKey(appContext.resources.getString(R.string.all_alert_intro)) }
    cipher.decrypt("eps4Drse0atrg1c56fiAHw==")
}

/*****************************************************************************
 * 앱의 Context 정보를 제공한다.
 *****************************************************************************/
val appContext : Context by lazy  { RenritoApplication.getContext() }


/*****************************************************************************
 * 앱 Context 기준 로그인 여부
 *****************************************************************************/
fun isUserLogin() = !AppLoginManager.getInstance().getMemberId(appContext).isNullOrEmpty() && AppLoginManager.getInstance().isLogin(appContext)


/**
 * Same check as isUserLogin, but against the receiver context rather than appContext.
 */
fun Context.isLogin() : Boolean = !AppLoginManager.getInstance().getMemberId(this).isNullOrEmpty() && AppLoginManager.getInstance().isLogin(this)

/*****************************************************************************
 * 바탕화면 위젯을 위한 로그인 체크 여부
 *****************************************************************************/
fun isLoginForWidget(context: Context): Boolean = !AppLoginManager.getInstance().getMemberId(context).isNullOrEmpty() && AppLoginManager.getInstance().isAutoLoginInfo(context)


/*****************************************************************************
 * Gson기반 json to object가 실패되었을때 크래시 방지 및 에러 콜백 호출
 *****************************************************************************/
fun <T : Any?> Gson.fromJsonSafety(jsonStr: String, type: Type, onError: ((Exception) -> Unit)? = null): T? {
    // An empty string returns null without calling Gson or onError.
    if (jsonStr.isNotEmpty()) {
        return try {
            fromJson<T>(jsonStr, type)
        } catch (ex: Exception) {
            // A parse failure is logged, passed to onError if one is given, and turned into a null
            // result rather than thrown.
            Logger.printStackTrace(ex)
            onError?.invoke(ex)
            null
        } catch (ex: IncompatibleClassChangeError) {
            // This is an Error, not an Exception, so it needs its own catch. It is wrapped in a
            // new Exception for onError and is not logged.
            onError?.invoke(Exception("IncompatibleClassChangeError"))
            null
        }
    } else {
        return null
    }
}

/*****************************************************************************
 * Single Check
 *****************************************************************************/
fun <K> isCheckOnce(records: HashSet<K>?, key : K, action : () -> Unit) {
    // Runs action only the first time a key is seen. The key is added before action runs, so a
    // re-entrant call with the same key from inside action does nothing. A null set means action
    // never runs.
    if( records != null && !records.contains(key)) {
        records.add(key)
        action()
    }
}

/*****************************************************************************
 * Single Check
 *****************************************************************************/
fun<K, V> isCheckOnce(records: MutableMap<K, V>?, key : K, value : V, action : () -> Unit) {
    // Map variant: only the key's presence decides. A key that is already there keeps its old
    // value and action is skipped.
    if( records != null && !records.containsKey(key)) {
        records[key] = value
        action()
    }
}

fun <T : Any?> MutableList<T>.insert(position: Int, item: T) {
    // Negative positions are ignored. Any position at or past size appends, e.g. insert(9, x) on a
    // 3-item list adds x at index 3.
    if (position > -1) {
        if (position < size) {
            add(position, item)
        } else {
            add(item)
        }
    }
}

fun <T : Any?> MutableList<T>.insertList(position: Int, values: List<T>) {
    if (position > -1) {
        // An empty values list is a no-op. As in insert, positions past the end append.
        if (values.isNotEmpty()) {
            if (position < size) {
                addAll(position, values)
            } else {
                addAll(values)
            }
        }
    }
}

fun <T : Any?> MutableList<T>.insertWithin(position: Int, item: T) {
    // Unlike insert, only 0..size is accepted. insertWithin(9, x) on a 3-item list does nothing,
    // while insertWithin(3, x) appends.
    if (position in 0..size) {
        if (position < size) {
            add(position, item)
        } else {
            add(item)
        }
    }
}

fun <T : Any?> MutableList<T>.removeRange(range: IntRange) {
    // A one-index range goes on only when that index exists, e.g. 7..7 on 5 items does nothing.
    // Every other range continues to the bound checks below.
    if (range.first != range.last || range.first in indices) {
        if (range.first >= size)
            throw IndexOutOfBoundsException("fromIndex ${range.first} >= size $size")
        if (range.last > size)
            throw IndexOutOfBoundsException("toIndex ${range.last} > size $size")
        // Reached for a reversed range such as 3..1, which the first check lets through.
        if (range.first > range.last)
            throw IndexOutOfBoundsException("fromIndex ${range.first} > toIndex ${range.last}")
        // Rebuilds the list from the kept items: with 5 items and range 1..3, indices 0 and 4
        // remain. The range is inclusive and last may equal size, so 2..5 on 5 items removes
        // indices 2 to 4.
        val tmp = filterIndexed { index, _ ->
            index !in range
        }
        clear()
        addAll(tmp)
    }
}
}
