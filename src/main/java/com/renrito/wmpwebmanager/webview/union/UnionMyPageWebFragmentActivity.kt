package com.renrito.wmpwebmanager.webview.union

import android.content.Intent
import android.os.Bundle
import app.navigator.WmpNavigator
import com.renrito.webview.WebFragmentActivity
import com.renrito.wmpwebmanager.webview.union.base.UnionWebFragmentActivity
import nonmember.CookieManager2
/**
 * 마이페이지 화면
 */
class UnionMyPageWebFragmentActivity : UnionWebFragmentActivity() {

    companion object {
        /** 마이페이지 로그인 요청코드 [Int] */
        const val REQUEST_CODE_MY_PAGE_LOGIN = 1000
    }

    /**
     * Holds the real URL while the built one is blanked. It is null when nothing is waiting to be
     * restored.
     */
    private var savedUrl: String? = null

    /** 비회원 로그인여부 [Boolean] */
    var isNonMember = CookieManager2.isNonMember()

    /**
     * Intent데이터 분석 처리
     *
     * @param intent [Intent] 데이터
     */
    private fun handleIntent(intent: Intent?) {
        // 인텐트가 전달된 경우만 실행
        intent?.run {
            val builder = WebFragmentActivity.WebIntentBuilder().buildUpon(this)
            builder.enableHistoryBack = false

            // 비회원이거나 showLoginPage가 true를 반환한 경우
            if (CookieManager2.isNonMember() || WmpNavigator.showLoginPage(this@UnionMyPageWebFragmentActivity, REQUEST_CODE_MY_PAGE_LOGIN, WebPageMode.NONE_TAB)){
                // 임시로 비워두었던 url을 저장해둔 원래의 url로 변경시킴
                savedUrl?.let { builder.webUrl = it }
                // 현재 웹화면에 url 로딩 이벤트를 보낸다
                viewModel?.getCurrentFragmentViewModel(this@UnionMyPageWebFragmentActivity)?.let {
                    val url = builder.webUrl
                    it.webViewLoadUrlLiveData.postValue(url)
                }
                // Cleared so a later run cannot reload a stale URL.
                savedUrl = null
            }
            // 그 외의 경우
            else {
                // url을 별도로 저장해두고 비워서 나중에 복구하도록함
                savedUrl = builder.webUrl
                // The empty URL loads nothing until a later handleIntent call restores savedUrl.
                builder.webUrl = ""
            }
            builder.build(this@UnionMyPageWebFragmentActivity, this)
        }
    }

    /**
     * handleIntent runs before super.onCreate so the builder's URL changes are in place before the
     * base setup runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 인텐트 데이터를 분석처리 한다
        handleIntent(intent)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 마이페이지 로그인 요청의 결과만 처리한다
        if (requestCode == REQUEST_CODE_MY_PAGE_LOGIN) {
            // Runs handleIntent again on the current intent to load the saved URL. Any other
            // result closes the screen.
            if (resultCode == RESULT_OK) {
                // 다시 로그인화면임을 체크 하기위해 인텐드 정보로 체크처리
                handleIntent(intent)
            } else {
                // 아무대응하지 않고 종료
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // 비회원이었는데 지금은 비회원이 아니면 액티비티를 종료한다.
        if (isNonMember && !CookieManager2.isNonMember()) {
            finish()
        }
    }

}
