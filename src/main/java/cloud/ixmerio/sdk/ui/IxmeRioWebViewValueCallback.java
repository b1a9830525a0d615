/*
 * Handles results of JavaScript evaluated in a WebView, with the mode set at construction choosing
 * the handling. Modes 20 and 21, and any mode outside 0 to 21, write the result to the debug log
 * under BaseJavaInterface.TAG. Modes 0 to 19 cast the value to String and read
 * IxmeRioPlayerWebView.initState into a local. One class serves every call site, each picking a
 * mode.
 */
package cloud.ixmerio.sdk.ui;

import android.webkit.ValueCallback;

import com.renrito.wmpwebmanager.webview.javainterface.BaseJavaInterface;

import log.Logger;

/**
 * Implements the raw ValueCallback type, so onReceiveValue receives an Object and each case that
 * needs a String has to cast it.
 */
public final class IxmeRioWebViewValueCallback implements ValueCallback {

    /**
     * Set once. Values 0 to 19 correspond to the named cases, 20 logs a callScript result, and 21
     * or any other value logs an evaluateJavascript result.
     */
    public final int mode;

    /**
     * call webview method's callback
     */
    public IxmeRioWebViewValueCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onReceiveValue(Object value) {
        switch (mode) {
            // Braces give each case its own scope, so every case can declare its own local named
            // state without clashing with the others.
            case 0: {
                // A null value casts without error. Any non-String value throws ClassCastException
                // here, and the same applies to every cast in cases 0 to 19 and in the default
                // branch.
                String onStopVideo = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 1: {
                String postMessage = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 2: {
                String openDeeplink = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 3: {
                String setUserData = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 4: {
                String setReplayVideoSize = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 5: {
                String setCallbackFunction = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 6: {
                String setConfiguration = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 7: {
                String setSystemInfo = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 8: {
                String setAskCouponFormat = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 9: {
                String setAskOrderInfo = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 10: {
                String setAskShippingInfo = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 11: {
                String setAskShippingAddressList = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 12: {
                String setAskAgreementInfo = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 13: {
                String currentCampaignInfo = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 14: {
                String shareKakaoResult = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 15: {
                String containBioLinkResult = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 16: {
                String requestReview = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 17: {
                String getAppDownloadMessage = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 18: {
                String savePhotocard = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            case 19: {
                String setUseSwipe = (String) value;
                int state = IxmeRioPlayerWebView.initState;
                break;
            }
            // No cast is done, so a value of any type is logged. String concatenation prints null
            // as the text null.
            case 20:
                Logger.d(BaseJavaInterface.TAG, "Post callScript resultCallback = " + value);
                break;
            case 21:
            default:
                // The cast checks the runtime type before logging, although the variable stays
                // declared as Object.
                value = (String) value;
                // WebView hands evaluateJavascript results over as JSON text. For example, a
                // script returning 1 logs evaluateJavascript value = 1, and a script returning the
                // string a logs the value with its quotes.
                Logger.d(BaseJavaInterface.TAG, "evaluateJavascript value = " + value);
                break;
        }
    }
}
