package com.renrito.wmpwebmanager.webview.javainterface

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.login.AppSession
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher
import log.Logger
import web.contract.ActivityEventListener

/**
 * Exposed to page scripts as WmpReviewInterface; it also receives activity results as an
 * ActivityEventListener.
 */
class ReviewJavaInterface(webView: WebView) : BaseJavaInterface(webView), ActivityEventListener {
    /**
     * Read once at construction; when null, every bridge call below silently does nothing.
     */
    private val actionExecute = AppSession.getInstance().appActionExecute

    override fun onActivityDestroyed(activity: Activity?) {
        // Delegates to the ActivityEventListener default; the qualified super picks that
        // supertype.
        super<ActivityEventListener>.onActivityDestroyed(activity)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super<ActivityEventListener>.startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == OnReviewUpdateSuccessRequestCode && resultCode == Activity.RESULT_OK) {
            // Runs the callback registered by setOnReviewUpdateSuccess when
            // OnReviewUpdateSuccessRequestCode returns RESULT_OK; other results skip it.
            executeScript(OnReviewUpdateSuccessScriptKey, emptyArray(), null)
        }
        // The parent's return value is passed on whether or not the script ran.
        return super<ActivityEventListener>.onActivityResult(requestCode, resultCode, data)
    }

    override fun getJavaInterfaceName(): String {
        return "WmpReviewInterface"
    }

    @JavascriptInterface
    fun setOnReviewUpdateSuccess(callback: String?) {
        // Stores the page script that onActivityResult runs under OnReviewUpdateSuccessScriptKey.
        registerScript(OnReviewUpdateSuccessScriptKey, callback)
    }

    @JavascriptInterface
    fun reportSuccess() {
        // Does nothing when the context is not an Activity.
        Logger.i(logTag, "reportSuccess")
        (context as? Activity)?.let { a ->
            val intent = a.intent
            intent?.putExtra(ReportedSuccessName, true)
            // Returns the activity's own launch intent, so the caller sees ReportedSuccessName =
            // true alongside its original extras.
            a.setResult(Activity.RESULT_OK, a.intent)
        }
    }

    /**
     * 상품평 사진 보기
     * @param reviewSeq 리뷰 번호
     * @param attachSeq 리뷰 사진 번호
     */
    @JavascriptInterface
    fun openExpandImage(reviewSeq: Long, attachSeq: Long) {
        Logger.i(logTag, "openExpandImage reviewSeq : $reviewSeq")
        Logger.d(logTag, "openExpandImage attachSeq : $attachSeq")
        actionExecute?.openExpandImage(context, reviewSeq, attachSeq)
    }

    /**
     * 유저 리뷰 화면 오픈
     * @param userKey 유저 키
     * @param isMine 본인여부
     */
    @JavascriptInterface
    fun openUserReview(userKey: String, isMine: Boolean) {
        Logger.i(logTag, "openUserReview UserKey : " + userKey)
        Logger.d(logTag, "openUserReview isMine : " + isMine)
        actionExecute?.openUserReview(context, userKey, isMine)
    }

    /**
     * 상품 사진 리뷰 보기
     * @param productNo 상품번호
     * @param attachSeq 사진 번호 ( 펼치기 시작 사진번호 )
     * @param limit 사진을 펼치기 위해 필요한 리뷰 수 ( 마지막 리뷰번호까지 )
     */
    @JavascriptInterface
    fun openProductPhotoReview(productNo: Long, attachSeq: Long, limit: Int) {
        Logger.i(logTag, "productNo : " + productNo)
        Logger.d(logTag, "attachSeq : " + attachSeq)
        Logger.d(logTag, "limit : " + limit)
        actionExecute?.openProductPhotoReview(context, productNo, attachSeq, limit)
    }

    /**
     * 카탈로그 사진 리뷰 보기
     * @param catalogId 카탈로그번호
     * @param attachSeq 사진 번호 ( 펼치기 시작 사진번호 )
     * @param limit 사진을 펼치기 위해 필요한 리뷰 수 ( 마지막 리뷰번호까지 )
     */
    @JavascriptInterface
    fun openCatalogPhotoReview(catalogId: Long, attachSeq: Long, limit: Int) {
        Logger.i(logTag, "catalogId : " + catalogId)
        Logger.d(logTag, "attachSeq : " + attachSeq)
        Logger.d(logTag, "limit : " + limit)
        actionExecute?.openCatalogPhotoReview(context, catalogId, attachSeq, limit)
    }

    /**
     * 딜 사진 리뷰 보기
     * @param dealNo 딜번호
     * @param attachSeq 사진 번호 ( 펼치기 시작 사진번호 )
     * @param limit 사진을 펼치기 위해 필요한 리뷰 수 ( 마지막 리뷰번호까지 )
     */
    @JavascriptInterface
    fun openDealPhotoReview(dealNo: Long, attachSeq: Long, limit: Int) {
        Logger.i(logTag, "dealNo : " + dealNo)
        Logger.d(logTag, "attachSeq : " + attachSeq)
        Logger.d(logTag, "limit : " + limit)
        actionExecute?.openDealPhotoReview(context, dealNo, attachSeq, limit)
    }

    /**
     * 한줄평 작성
     * @param title 상품평 탭 타이틀명
     * @param jsonString Json String
     */
    @JavascriptInterface
    fun openOneLineReview(title: String?, jsonString: String?) {
        (context as? FragmentActivity)?.let { a ->
            val fm = a.supportFragmentManager
            // Skipped entirely when the context is not a FragmentActivity.
            if (fm != null) {
                val r = Runnable { UnionWebLauncher.showOneLineReviewDialog(fm, title, jsonString) }
                // JavaScript bridge calls arrive on a background thread; posting runs the task on
                // the WebView's UI thread.
                webView.post(r)
            }
        }
    }

    companion object {
        private val logTag = BaseJavaInterface.TAG + "/Review"
        const val OnReviewUpdateSuccessScriptKey = "OnReviewUpdateSuccessScriptKey"
        const val OnReviewUpdateSuccessRequestCode = 4350
        /**
         * Intent extra flag set to true by reportSuccess.
         */
        const val ReportedSuccessName = "ReportedSuccessName"
    }
}
