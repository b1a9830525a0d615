package cloud.ixmerio.sdk

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import org.json.JSONObject

/**
 * callback from IxmeRio
 */
@Keep
abstract class IxmeRioHandler {

    /**
     * open custom action
     *
     * @param context Activity context
     * @param type CustomActionType
     * @param payload data with custom action
     */
    open fun handleCustomAction(context: Context, id: String, type: String, payload: JSONObject, callback: IxmeRioHandlerCallback) {
    }
    /**
     * String-payload variant. Both overloads default to no-op, so a subclass overrides only the
     * one it handles.
     */
    open fun handleCustomAction(context: Context, id: String, type: String, payload: String, callback: IxmeRioHandlerCallback) {
    }
    /**
     * open external url
     *
     * @param context Activity context
     * @param url external url
     */
    abstract fun handleNavigation(context: Context, url: String)

    /**
     * coupon download
     *
     * @param context Activity context
     * @param couponId coupon id info
     */
    open fun handleDownloadCoupon(context: Context, couponId: String, callback: IxmeRioHandlerCallback) {
    }
    open fun onChangedPlayerStatus(playing: Boolean, playerLifecycle: IxmeRio.PlayerLifecycle) {

    }

    open fun handleShare(context: Context, data: IxmeRioPlayerShareData) {
        val shareUrl = data.url
        // A null or empty url is reported through both onError overloads, and no chooser is shown.
        if(shareUrl == null || shareUrl.isEmpty()){
            onError(context, IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_SHARE_URL))
            // If the error message is null, this returns without calling the string overload.
            onError(context, IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_SHARE_URL).code.toString(), IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_SHARE_URL).message ?: return)
            return
        }
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, data.url)
            type = "text/plain"
        }

        // A null title lets the system use its default chooser title.
        val shareIntent = Intent.createChooser(sendIntent, null)
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so an Activity context is expected here.
        context.startActivity(shareIntent)
    }

    /**
     * handle errors from sdk
     *
     * @param context context
     * @param error error information
     * @see IxmeRioCommonError
     */
    open fun onError(context: Context, error: IxmeRioCommonError){}

    /**
     * handle errors from sdk
     *
     * @param context context
     * @param code error code
     * @param message error message
     */
    open fun onError(context: Context, code: String, message: String){}

    /**
     * handle logs from sdk
     *
     * @param data data of log
     *
     * @see Data
     */
    open fun log(data: IxmeRioLog.Data) {}

    /**
     * @param campaignStatus campaign status value
     */
    open fun onChangeCampaignStatus(context: Context, campaignStatus: String) {}

    /**
     * @param campaignInfo campaign information
     */
    open fun onCampaignInfo(campaignInfo: JSONObject) {}


    /**
     * @param jsonObject user name information
     */
    open fun onSetUserName(jsonObject: JSONObject) {}


    /**
    * Handling received commands
    */
    open fun onReceivedCommand(context: Context, command: String, data: JSONObject) {}

}
