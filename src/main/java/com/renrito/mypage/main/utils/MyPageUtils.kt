package com.renrito.mypage.main.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.renrito.MainTabActivity
import com.renrito.mypage.main.data.MyPageResData
import com.renrito.wmpwebmanager.webview.union.WebPageMode
import app.webview2.ScrollDirectionListener
import log.Logger
import app.login.AppLoginManager
import app.navigator.WmpNavigator
import app.mypage.unionweb.MyPageViewModel.UserStatus
import app.util4.ScreenUtil as Utils

object MyPageUtils {
    /**
     * Equalize data
     *
     * @receiver new data
     * @param oldData
     * @return whether data same or not
     */
    fun MyPageResData.equalsTo(oldData: MyPageResData?): Boolean {
        try {
            // A missing previous value always counts as changed.
            if (oldData == null) {
                return false
            }
            if (this === oldData) {
                return false
            }

            val beforeOrderString = Gson().toJson(this.order)
            val afterOrderString = Gson().toJson(oldData.order)

            val beforeMenuString = Gson().toJson(this.main)
            val afterMenuString = Gson().toJson(oldData.main)

            // Only order and main are compared, by their Gson JSON text, so other fields never
            // affect the result.
            return (beforeOrderString == afterOrderString) &&
                    (beforeMenuString == afterMenuString)

        } catch (e: java.lang.Exception) {
			// Any serialization failure is logged and then reported as not equal.
			Logger.printStackTrace(e)
        }

        return false
    }

    /**
     * Get current user status
     *
     * @return current [UserStatus]
     */
    val currentSession: UserStatus
        get() {
            // Member login is checked first, so it wins over a non-member login.
            if (AppLoginManager.getInstance().isLogin(null)) {
                return UserStatus.LOGIN
            } else if (AppLoginManager.getInstance().isNonmemberLoggedIn()) {
                return UserStatus.NONMEMBER_LOGIN
            }
            return UserStatus.LOGOUT
        }

    /**
     * Chek need login
     *
     * @param context context
     * @param locId   logical banner ID for deeplink moving
     * @return whether need login or not
     */
    fun isNeedLogin(context: Context, locId: Int?, myPageBundle : Bundle?): Boolean {
        // Runs only when a locId is given and there is neither a member nor a non-member login.
        // Other locIds fall through and return false.
        if (locId != null && !AppLoginManager.getInstance().isLogin(context) && !AppLoginManager.getInstance().isNonmemberLoggedIn()) {
            var loginType = WebPageMode.GENERAL
            if (locId == 0 /* 주문배송 서브페이지(멤버십) */ ||
                locId == 1 /* 쿠폰/적립금 서브페이지 */ ||
                locId == 2 /* 주문배송 서브페이지(전체주문) */ ||
                locId == 6 /* 리뷰 작성 페이지 */ ||
                locId == 7 /* 개인정보수정 서브페이지 */ ||
                locId == 10 /* 개인정보수정 서브페이지 (로그인화면에서 실행) */ ||
                locId == 8 /* 리뷰 상세 페이지 */ ||
                locId == 15 /* 상품평 모아보기 페이지 */ ||
                locId == 100 /* 배너없는 일반 WebView */ ||
                locId == 27 /* 멤버십 업그레이드 시작하기(회원가입) */ ||
                locId == 35 /*  버블 */ ||
                locId == 36 /* 쿠폰 상세 */ ||
                locId == 31 /* 안심번호 팝업 닫기 */ ||
                locId == 50 /* 바코드 */ ||
                locId == 60 /* 딜북 */ ||
                locId == 61 /* 아이디/주문 찾기 */ ||
                locId == 17 /* 30일환불내역 */
            ) {
                // This subset opens the login page without the tab area. The other listed locIds
                // keep GENERAL.
                if (locId == 6 ||
                    locId == 7 ||
                    locId == 8 ||
                    locId == 15 ||
                    locId == 17 ||
                    locId == 27 ||
                    locId == 31 || locId == 35 || locId == 36
                ) {
                    loginType = WebPageMode.NONE_TAB // 탭영역없는 페이지
                }
                // For locId 31 the login page opens only from the dialog's callback, so nothing
                // starts before the user answers.
                if (locId == 31) { // 안심번호 팝업인경우
                    AppLoginManager.getInstance().showLoginDialog(context) {
                        startLoginActivity(context, locId, loginType, myPageBundle)
                    }
                } else {
                    startLoginActivity(context, locId, loginType, myPageBundle)
                }
                // True means the login flow or dialog was started in place of the requested page.
                return true
            }
        }

        return false
    }

    /**
     * LinearLayoutManager without predictive item animations
     */
    class LinearLayoutManagerWrapper(context: Context, orientation: Int, reverseLayout: Boolean) :
        LinearLayoutManager(context, orientation, reverseLayout) {
        /**
         * RecyclerView then skips the pre-layout pass for predictive item animations.
         */
        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }
    }

    /**
     * Extened LinearLayoutManager
     */
    private class ExtraSpaceLinearLayoutManager : LinearLayoutManager {

        /**
         * Gets extra layout space
         *
         * @return extra layout space
         */
        /**
         * Sets extra layout space
         *
         * @param extraLayoutSpace Number of pixels that this LayoutManager will use as extra padding for layout.
         */
        var extraLayoutSpace: Int = -1

        /**
         * Instantiates a new Extra space linear layout manager.
         *
         * @param context the context
         */
        constructor(context: Context) : super(context)

        override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
            // A value of zero or less, including the default -1, falls back to 600 pixels.
            return if (this.extraLayoutSpace <= 0) 600 else this.extraLayoutSpace
        }
    }

    /**
     * Set recycler view common mehtod.
     *
     * @param context           the context
     * @param recyclerView      the recycler view
     * @param isExtraSpaceLayOut the is extra space lay out
     */
    fun setRecyclerView(context: Context, recyclerView: RecyclerView, isExtraSpaceLayOut: Boolean = false) {
        val myPageLayoutManager = ExtraSpaceLinearLayoutManager(context)
        myPageLayoutManager.orientation = LinearLayoutManager.VERTICAL
        // RecyclerView Extra space 적용
        if (isExtraSpaceLayOut) {
            // Lays out one extra screen of content beyond the visible area.
            myPageLayoutManager.extraLayoutSpace = Utils.getClientHeight(context)
        }
        recyclerView.layoutManager = myPageLayoutManager
        // Assumes adapter changes never change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true)
        // One instance handles both touch and scroll events for this list.
        val listener = ScrollDirectionListener()
        recyclerView.addOnItemTouchListener(listener)
        recyclerView.addOnScrollListener(listener)
    }

    /**
     * Start login activity for need login menu
     *
     * @param context context
     * @param locId   pagenumber
     * @param loginType logintype
     */
    fun startLoginActivity(context: Context, locId: Int, loginType : WebPageMode, myPageBundle : Bundle?) {
        val loginIntent = Intent()
        // Brings an existing login activity forward instead of stacking a new one.
        loginIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

        // receive data for perform deeplinking after login
        loginIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.MyPage.ordinal)
        loginIntent.putExtra("EVENT_KEY_LINK_MENU_LOC_ID", locId)
        loginIntent.putExtra("myPageBundle",myPageBundle)

        loginIntent.putExtra("KEY_MODE", 4)

        WmpNavigator.showLoginPage(context, null, loginIntent, 6, loginType)
    }
}
