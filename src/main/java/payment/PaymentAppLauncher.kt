/*
 * Sends non-web URLs from a payment WebView to external apps, and shows an install prompt or opens
 * a store search when no app can take them. processShouldOverrideUrlLoading turns the URL into an
 * intent and starts it. When that fails, it stores a card key in the shared cardCompany field,
 * blanks the page, and uses postDialogAction to queue showPaymentDialog on the WebView. The
 * install dialog reads cardCompany only when it runs, so the field must be written before the
 * post. The four goBackAfter methods all share goBackSteps, which walks back through a bounded
 * number of history entries.
 */
package payment

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.renrito.wmpwebmanager.webview.union.WebDialogClickListener
import error.logger.LogHelper
import log.Logger
import java.net.URISyntaxException
import java.util.concurrent.atomic.AtomicBoolean

object PaymentAppLauncher {

    /**
     * Dialog identifiers for showPaymentDialog; any other value reaches the empty else branch and
     * shows nothing.
     */
    private const val PAYMENT_DIALOG_LOADING = 0
    private const val PAYMENT_DIALOG_INSTALL_ISP = 2
    private const val PAYMENT_DIALOG_INSTALL_PACKAGE = 3
    /**
     * Upper bound for goBackSteps; a shorter history ends the loop earlier through canGoBack.
     */
    private const val GOBACK_COUNT_FOR_ANSIM = 5

    /**
     * Key into the cardNames and cardPackages maps of the install dialog. It is written by
     * processShouldOverrideUrlLoading just before it posts that dialog, and read when the posted
     * call runs. Because it is a single field on an object, the most recent write is the one the
     * dialog sees.
     */
    private var cardCompany: String = ""

    /**
     * Shows the dialog selected by [dialogIdentifier]: a loading dialog, the ISP install prompt
     * or the install prompt for the card app stored in [cardCompany].
     *
     * @param dialogIdentifier one of the dialog constants
     * @param activityContext  originating UI context
     * @param sourceWebView    WebView handed to the dialog button listeners
     */
    fun showPaymentDialog(dialogIdentifier: Int, activityContext: Context?, sourceWebView: WebView) {
        // Skips Activities that are already finishing, since their window can no longer host a
        // dialog; non-Activity contexts and null pass this check.
        if (activityContext is Activity && activityContext.isFinishing)
            return
        when (dialogIdentifier) {
            PAYMENT_DIALOG_LOADING -> {
                // Indeterminate and cancelable by the user; no reference to it is kept here.
                val progressDialog = ProgressDialog(activityContext)
                progressDialog.setMessage("로딩중입니다. \n잠시만 기다려주세요.")
                progressDialog.isIndeterminate = true
                progressDialog.setCancelable(true)
                progressDialog.show()
            }
            PAYMENT_DIALOG_INSTALL_PACKAGE -> run {
                val cardId = cardCompany
                val cardNames = HashMap<String, String>()
                cardNames["HYUNDAE"] = "현대 앱카드"
                cardNames["SAMSUNG"] = "삼성 앱카드"
                cardNames["LOTTE"] = "롯데 앱카드"
                // "LOTTE" and "LOTTEAPPCARD" share a display name but point to different store
                // pages.
                cardNames["LOTTEAPPCARD"] = "롯데 앱카드"
                cardNames["SHINHAN"] = "신한 앱카드"
                cardNames["KB"] = "국민 앱카드"
                cardNames["HANASK"] = "하나SK 통합안심클릭"
                val cardPackages = HashMap<String, String>()
                cardPackages["HYUNDAE"] = "market://details?id=com.hyundaicard.appcard"
                cardPackages["SAMSUNG"] = "market://details?id=kr.co.samsungcard.mpocket"
                cardPackages["LOTTE"] = "market://details?id=com.lotte.lottesmartpay"
                cardPackages["LOTTEAPPCARD"] = "market://details?id=com.lcacApp"
                cardPackages["SHINHAN"] = "market://details?id=com.shcard.smartpay"
                cardPackages["KB"] = "market://details?id=com.kbcard.cxh.appcard"
                cardPackages["HANASK"] = "market://details?id=com.ilk.visa3d"

                val alertBuilder = AlertDialog.Builder(activityContext)
                alertBuilder.setIcon(android.R.drawable.ic_dialog_alert)
                alertBuilder.setTitle("알림")
                val msgBuilder = StringBuilder()
                // Puts the looked-up name in front of the fixed message. A key missing from the
                // map yields null, which StringBuilder.append writes as the word "null".
                msgBuilder.append(cardNames[cardId]).append(" 어플리케이션이 설치되어 있지 않습니다. \n설치를 눌러 진행 해 주십시요.\n취소를 누르면 결제가 취소 됩니다.")
                alertBuilder.setMessage(msgBuilder.toString())
                // The positive-button listener gets both maps, the key, the context and the
                // WebView.
                alertBuilder.setPositiveButton("설치",
                    PaymentInstallListener(cardPackages, cardId, activityContext, cardNames, sourceWebView))
                // The first argument to PaymentCancelListener differs between this dialog and the
                // ISP dialog.
                alertBuilder.setNegativeButton("취소", PaymentCancelListener(1, activityContext, sourceWebView))

                val alertDialog = alertBuilder.create()
                alertDialog.show()
            }
            PAYMENT_DIALOG_INSTALL_ISP -> run {
                val alertBuilder = AlertDialog.Builder(activityContext)
                alertBuilder.setIcon(android.R.drawable.ic_dialog_alert)
                alertBuilder.setTitle("알림")
                alertBuilder.setMessage("모바일 ISP 어플리케이션이 설치되어 있지 않습니다. \n설치를 눌러 진행 해 주십시요.\n취소를 누르면 결제가 취소 됩니다.")
                // The ISP install button uses WebDialogClickListener with the WebView and gets no
                // card maps.
                alertBuilder.setPositiveButton("설치", WebDialogClickListener(sourceWebView, 1))
                alertBuilder.setNegativeButton("취소", PaymentCancelListener(0, activityContext, sourceWebView))
                val alertDialog = alertBuilder.create()
                alertDialog.show()
            }
            else -> {}
        }
    }

    /**
     * All four goBackAfter entry points behave the same way; each simply delegates to goBackSteps.
     */
    fun goBackAfterCancel(view: WebView) {
        goBackSteps(view)
    }

    fun goBackAfterRetry(view: WebView) {
        goBackSteps(view)
    }

    fun goBackAfterError(view: WebView) {
        goBackSteps(view)
    }

    fun goBackAfterInstall(view: WebView) {
        goBackSteps(view)
    }

    // Walks back at most GOBACK_COUNT_FOR_ANSIM pages in the WebView history.
    private fun goBackSteps(view: WebView) {
        try {
            var count = 0
            // canGoBack is checked on every pass. With three back entries, goBack runs three times
            // and the loop stops at count 3, below the bound.
            while (count < GOBACK_COUNT_FOR_ANSIM && view.canGoBack()) {
                view.goBack()
                count++
            }
        } catch (e: Exception) {
            // Logs any exception from the WebView and swallows it, so callers never see it.
            LogHelper.except(e)
        }
    }

    /**
     * Repeats the finishing-Activity guard, then posts to the WebView's queue. The dialog
     * therefore opens after the current callback returns and after any loadData call made just
     * before.
     */
    private fun postDialogAction(dialogType: Int, activityContext: Context?, sourceWebView: WebView) {
        if (activityContext is Activity && activityContext.isFinishing)
            return
        sourceWebView.post { showPaymentDialog(dialogType, activityContext, sourceWebView) }
    }

    /**
     * Inspects [url] and, for non-web URLs, launches the matching app or its store page
     * (ISP, Hyundae, Shinhan, Samsung, Lotte, KB, Hana) or intent URIs; sets
     * [returnValue] to `true` when an activity was started for the URL.
     *
     * @return `true` when the URL was handled by starting an activity or showing an install
     *         dialog. `false` for http(s)/javascript URLs, unparsable URIs and the
     *         store-search fallbacks.
     */
    @JvmStatic
    fun processShouldOverrideUrlLoading(
        context: Context?,
        view: WebView?,
        url: String?,
        returnValue: AtomicBoolean
    ): Boolean {
        // Null inputs return false without touching returnValue.
        if (context == null || view == null || url == null)
            return false
        // Cleared on every call that gets this far; only a successful startActivity sets it to
        // true again.
        returnValue.set(false)
        // Prefix check, so only URLs starting with one of these schemes are left to the WebView.
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:"))
            return false

        var intent: Intent
        try {
            Logger.d("<INIPAYMOBILE>", "intent url : $url")
            // With URI_INTENT_SCHEME, "intent:" URIs are parsed into package, scheme and extras.
            // Other schemes, such as an app URL, become an intent whose data is the whole URL.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            Logger.d("<INIPAYMOBILE>", "intent getDataString : " + intent.dataString)
            Logger.d("<INIPAYMOBILE>", "intent getPackage : " + intent.getPackage())
        } catch (e: URISyntaxException) {
            Logger.e("<INIPAYMOBILE>", "URI syntax error : $url:${e.message}")
            return false
        }//end try~catch

        var marketIntent = false
        // Matches "intent" anywhere in the URL. If no activity resolves, the intent is replaced by
        // a store search for its package; without a package, control falls through to the rebuild
        // below.
        if (url.contains("intent") && context.packageManager.resolveActivity(intent, 0) == null) {
            val packagename = intent.getPackage()
            if (packagename != null) {
                val uri = Uri.parse("market://search?q=pname:$packagename")
                intent = Intent(Intent.ACTION_VIEW, uri)
                marketIntent = true
            }
        }
        if (!marketIntent) {
            val uri = Uri.parse(intent.dataString ?: return false)
            intent = Intent(Intent.ACTION_VIEW, uri)
        }
        // The value of this try/catch is the method's result. Success sets returnValue and yields
        // true.
        return try {
            context.startActivity(intent)
            url.contains("ispmobile://")
            returnValue.set(true)
            true
        } catch (e: ActivityNotFoundException) {
            // Reached when nothing handles the rebuilt intent, including the store-search intent
            // built above.
            Logger.e("INIPAYMOBILE", "INIPAYMOBILE, ActivityNotFoundException INPUT >> $url")
            Logger.e("INIPAYMOBILE", "INIPAYMOBILE, uri.getScheme()" + intent.dataString)
            if (url.contains("ispmobile://")) {
                // Replaces the current page with an empty document before the install prompt is
                // queued.
                view.loadData("<html><body></body></html>", "text/html", "euc-kr")
                postDialogAction(PAYMENT_DIALOG_INSTALL_ISP, context, view)
            } else {
                val scheme = intent.dataString
                when {
                    // Branches are tested in order and the first match wins. Each card branch
                    // stores its key in cardCompany before posting, so the dialog reads the key
                    // that was just set.
                    scheme != null && scheme.isNotEmpty() && scheme.contains("hdcardappcardansimclick://") -> {
                        cardCompany = "HYUNDAE"
                        Logger.e("INIPAYMOBILE", "INIPAYMOBILE, 현대앱카드설치 ")
                        view.loadData("<html><body></body></html>", "text/html", "euc-kr")
                        postDialogAction(PAYMENT_DIALOG_INSTALL_PACKAGE, context, view)
                    }
                    scheme != null && scheme.isNotEmpty() && scheme.contains("shinhan-sr-ansimclick://") -> {
                        cardCompany = "SHINHAN"
                        Logger.e("INIPAYMOBILE", "INIPAYMOBILE, 신한카드앱설치 ")
                        view.loadData("<html><body></body></html>", "text/html", "euc-kr")
                        postDialogAction(PAYMENT_DIALOG_INSTALL_PACKAGE, context, view)
                    }
                    scheme != null && scheme.isNotEmpty() && scheme.contains("mpocket.online.ansimclick://") -> {
                        cardCompany = "SAMSUNG"
                        Logger.e("INIPAYMOBILE", "INIPAYMOBILE, 삼성카드앱설치 ")
                        view.loadData("<html><body></body></html>", "text/html", "euc-kr")
                        postDialogAction(PAYMENT_DIALOG_INSTALL_PACKAGE, context, view)
                    }
                    scheme != null && scheme.isNotEmpty() && scheme.contains("lottesmartpay://") -> {
                        cardCompany = "LOTTE"
                        Logger.e("INIPAYMOBILE", "INIPAYMOBILE, 롯데모바일결제 설치 ")
                        view.loadData("<html><body></body></html>", "text/html", "euc-kr")
                        postDialogAction(PAYMENT_DIALOG_INSTALL_PACKAGE, context, view)
                    }
                    scheme != null && scheme.isNotEmpty() && scheme.contains("lotteappcard://") -> {
                        cardCompany = "LOTTEAPPCARD"
                        Logger.e("INIPAYMOBILE", "INIPAYMOBILE, 롯데앱카드 설치 ")
                        view.loadData("<html><body></body></html>", "text/html", "euc-kr")
                        postDialogAction(PAYMENT_DIALOG_INSTALL_PACKAGE, context, view)
                    }
                    scheme != null && scheme.isNotEmpty() && scheme.contains("kb-acp://") -> {
                        cardCompany = "KB"
                        Logger.e("INIPAYMOBILE", "INIPAYMOBILE, KB카드앱설치 ")
                        view.loadData("<html><body></body></html>", "text/html", "euc-kr")
                        postDialogAction(PAYMENT_DIALOG_INSTALL_PACKAGE, context, view)
                    }
                    scheme != null && scheme.isNotEmpty() && scheme.contains("hanaansim://") -> {
                        cardCompany = "HANASK"
                        Logger.e("INIPAYMOBILE", "INIPAYMOBILE, 하나카드앱설치 ")
                        view.loadData("<html><body></body></html>", "text/html", "euc-kr")
                        postDialogAction(PAYMENT_DIALOG_INSTALL_PACKAGE, context, view)
                    }
                    // Opens a store search directly, without a dialog. The return false exits the
                    // whole method, not only the catch.
                    scheme != null && scheme.isNotEmpty() && scheme.contains("droidxantivirusweb") -> {
                        Logger.d("<INIPAYMOBILE>", "ActivityNotFoundException, droidxantivirusweb 문자열로 인입될시 마켓으로 이동되는 예외 처리: ")
                        val excepIntent = Intent(Intent.ACTION_VIEW)
                        excepIntent.data = Uri.parse("market://search?q=net.nshc.droidxantivirus")
                        try {
                            context.startActivity(excepIntent)
                        } catch (e2: ActivityNotFoundException) {
                            Logger.e("INIPAYMOBILE", "INIPAYMOBILE, market not found : $e2")
                        }
                        return false
                    }
                    else -> {
                        // Last fallback: parses the original url again and opens a store search
                        // for its package. A missing package, a parse error or a missing store app
                        // all end in false.
                        if (url.contains("intent://")) {
                            Logger.d("<INIPAYMOBILE>", "Custom URL (intent://) 로 인입될시 마켓으로 이동되는 예외 처리: ")
                            try {
                                val excepIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                                val excepPackage = excepIntent.getPackage() ?: return false
                                Logger.d("<INIPAYMOBILE>", "excepIntent getPackage : $excepPackage")
                                val excepIntent_mk = Intent(Intent.ACTION_VIEW)
                                excepIntent_mk.data = Uri.parse("market://search?q=$excepPackage")
                                context.startActivity(excepIntent_mk)
                                return false
                            } catch (e1: URISyntaxException) {
                                Logger.e("<INIPAYMOBILE>", "INTENT:// 인입될시 예외 처리  오류 : $e1")
                                return false
                            } catch (e1: ActivityNotFoundException) {
                                Logger.e("<INIPAYMOBILE>", "INTENT:// market not found : $e1")
                                return false
                            }
                        }
                        return false
                    }
                }//end when()
            }
            // The catch yields true after an install dialog has been posted, while returnValue
            // stays false because no activity started.
            true
        }//end try~catch (ActivityNotFoundException e)
    }//end processShouldOverrideUrlLoading()

}
