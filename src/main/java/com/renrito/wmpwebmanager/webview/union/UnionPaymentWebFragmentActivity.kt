package com.renrito.wmpwebmanager.webview.union

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.cookie.BaseWebCallback
import app.cookie.OrderCallbacks
import app.dialog2.WmpAlertDialogFragment
import app.login.AppSession
import app.title.TitleViewModel
import app.titlebar.TitleButtonType
import app.web.fragment.WebViewModel
import com.renrito.webview.WebActivityViewModel
import com.renrito.wmpwebmanager.webview.data.PurchaseInfo
import com.renrito.wmpwebmanager.webview.union.base.UnionWebFragmentActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import payment2.PaymentAction

/**
 * 결제 웹화면
 */
class UnionPaymentWebFragmentActivity: UnionWebFragmentActivity(), OrderCallbacks {

    companion object {
        /**
         * 기본 코드 값
         */
        const val DEFAULT_CODE = 0
    }

    private val webCommandCallback: BaseWebCallback =
        AppSession.getInstance().webCommandCallback

    /**
     * 결제결과 확인 도우미클래스
     */
    internal val orderHelper = PaymentAction(this)

    /**
     * InAppReview 보여줬는지 여부
     */
    var isShowInAppReview = false

    /**
     * 링크모드에 따라 예매/결제 안내 팝업을 만든다.
     * 로딩중이 아닐때만 확인/취소 동작을 설정한다.
     */
    private fun createAlert(isLoading: Boolean): WmpAlertDialogFragment {
        val builder = WmpAlertDialogFragment.AlertBuilder()
        builder.setMessage(
            if (LinkModeIntent(intent).linkMode == 5) {
                if (isLoading) "예매가 진행중입니다. 잠시만 기다려주십시오." else "예매를 종료하시겠습니까?"
            } else {
                if (isLoading) "결제가 진행중입니다. 잠시만 기다려주십시오." else "결제를 취소하시겠습니까?"
            }
        )
        // While loading, no confirm listener is set, so this dialog cannot close the screen
        // mid-payment.
        if (!isLoading) {
            builder.setOnConfirmClickListener { _, _ -> finish() }
            builder.setOnCancelClickListener { _, _ ->
                // 아무대응하지 않음
            }
        }
        return builder.create()
    }

    /**
     * 현재 웹화면의 로딩이 끝나지 않았거나 확인할 수 없으면 로딩중으로 본다.
     */
    private fun isLoading(): Boolean {
        // Starts as true, so a missing fragment view model, any status other than Finished, or an
        // exception all count as loading.
        var isLoading = true
        try {
            val fragmentViewModel = ViewModelProvider(this)[WebActivityViewModel::class.java].getCurrentFragmentViewModel(this)
            if (fragmentViewModel != null) {
                when (fragmentViewModel.webLoadingStatus.value) {
                    WebViewModel.LoadingStatus.Finished -> isLoading = false
                    else -> {}
                }
            }
        } catch (e: Exception) {
        }
        return isLoading
    }

    override fun onBackPressed() {
        when (orderHelper.orderStatus) {
            // 결제완료일경우에는 메인화면으로 이동
            PaymentAction.OrderStatus.Susses -> {
                // After a Susses status, back goes to the main screen instead of only closing.
                webCommandCallback.moveToMain(this)
            }

            PaymentAction.OrderStatus.Fail -> {
                finish()
            }

            else -> {
                // 링크모드가 4이고 웹뷰가 뒤로 갈 수 있으면 주문서 이동 확인 팝업을 보여준다
                val intent = intent
                // This dialog appears only for link mode 4 when the web view has history.
                // Confirming steps back one page.
                if (LinkModeIntent(intent).linkMode == 4) {
                    viewModel?.getCurrentWebViewFragment(supportFragmentManager)?.binding?.wmpWebView?.run {
                        if (canGoBack()) {
                            val builder = WmpAlertDialogFragment.AlertBuilder()
                            builder.setMessage("주문서로 이동하시겠습니까?")
                            builder.setOnConfirmClickListener { _, _ -> goBack() }
                            builder.setOnCancelClickListener { _, _ ->
                                // 아무대응하지 않음
                            }

                            builder.create().show(webFragmentManager, null)
                            // Returning here skips handleBackButton, so only one dialog is shown.
                            return
                        }
                    }
                }

                // 결제 진행 상태에 따른 안내 팝업을 보여준다
                handleBackButton {
                    createAlert(isLoading()).show(webFragmentManager, null)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The Close button goes through onBackPressed, so it gets the same order-status checks and
        // dialogs.
        ViewModelProvider(this)[TitleViewModel::class.java].putButtonClickEvent(TitleButtonType.Close) {
            onBackPressed()
        }

        // 현재 주문 프로세스를 셋팅한다
        AppSession.getInstance().appActionExecute.onPurchase(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        orderHelper.clear()
    }

    /**
     * 결제 최종 진행상태 확인처리
     *
     * @param uri 결과 상태에 대한 [Uri]
     */
    override fun onOrderStateCheck(uri: Uri) {
        orderHelper.onOrderStateCheck(uri)

        // 리뷰팝업이 준비되어있다면 웹화면 로딩이 완료된 후
        // 딜레이를 두고 단 한번만 리뷰팝업을 보여준다.
        if (orderHelper.isShowInAppReviewGuidePopup()) {
            ViewModelProvider(this)[WebActivityViewModel::class.java].getCurrentFragmentViewModel(this)?.let {
                // Removing old observers first keeps repeated onOrderStateCheck calls from
                // stacking observers.
                it.webLoadingProgress.removeObservers(this)
                it.webLoadingProgress.observe(this) { progress ->
                    if (progress >= 100) {
                        if (!isShowInAppReview) {
                            // The review popup appears 1300 ms after progress reaches 100.
                            // lifecycleScope cancels this if the activity is destroyed first.
                            lifecycleScope.launch {
                                delay(1300L)
                                orderHelper.showInAppReview()
                            }

                            // The flag is set right away, not after the delay, so progress updates
                            // during the wait do not launch a second review.
                            isShowInAppReview = true
                        }
                    }
                }
            }
        }
    }

    /**
     * 결제 요청 확인처리
     *
     * @param webView 결제 요청 하위뷰 [WebView]
     * @param webUri  결제 요청 url 데이터 [Uri]
     * @return 실행 여부 [Boolean]
     */
    override fun onPaymentSchemeCheck(webView: WebView, webUri: Uri): Boolean {
        return orderHelper.onPaymentSchemeCheck(webView, webUri)
    }

    /**
     * 구매정보 입력
     *
     * @param context [Context]
     * @param info [PurchaseInfo]
     */
    override fun onPurchaseInfo(context: Context, info: PurchaseInfo) {
        orderHelper.onPurchaseInfo(context, info)
    }

}
