package app.review.bridge

import android.app.Activity
import android.app.Dialog
import android.content.Context

/**
 * 앱의 이벤트가 전달되는 리스너입니다.
 */
interface AppEventListener {
    /**
     * 웹에서 Android Back button 클릭시 호출되는 함수입니다.
     */
    fun onBackPress(activity: Activity)

    /**
     * 웹에서 구매 요청시 호출되는 함수입니다.
     */
    fun onPurchase(activity: Activity) {}


    /**
     * 후기작성 가이드가 담긴 Dialog 를 생성하여 return 합니다.
     *
     * Dialog 생성에 현재 Activity 의 Context 가 필요합니다.
     *
     * @see android.app.Dialog
    */
    fun onCreateReviewGuideDialog(activity: Activity): Dialog?

    /**
     * 앱을 재시작 합니다.
     */
    fun restartApp(context: Context)

    /**
     * 로그인 여부 갱신시 현재의 로그인 상태를 전달합니다.
     *
     * @param status true: 로그인, false: 로그아웃
     */
    fun onLogin(context: Context, status: Boolean) {}


    /**
     * 로그아웃시 호출되는 함수입니다.
     */
    fun onLogOut(context: Context, status: Boolean) {}

    /**
     * 검색 시작 요청시 호출되는 함수입니다.
     */
    fun onStartSearch(context: Context)

    /**
     * 장바구니 페이지로 이동합니다.
     */
    fun onStartCart(context: Context)

    /**
     * UTM 값입니다.
     */
    fun getUtm(): String?
}
