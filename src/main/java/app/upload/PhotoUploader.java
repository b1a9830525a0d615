/*
 * Lets a caller pick one photo from a media picker and upload it to a URL chosen by a request URI.
 * The caller first passes the URI to isAvailableUri, which resolves the upload URL from the
 * session's init data and stores the service parameter and script template. startPhoto then
 * launches the picker, and the hosting activity must forward its result to onActivityResult, which
 * starts the upload. Static accessors expose context, listener, URL, parameters and script to
 * UploadResponseListener, which finishes the flow and may rewrite the script.
 */
package app.upload;

import app.login.DealInfo2;
import app.login.AppSession;

import app.ad.id.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.renrito.media.WmpMediaActivity;
import com.renrito.media.common.WmpMediaConfig;
import com.renrito.media.picker.entity.LocalMedia;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.customerreview.CustomerBaseData;
import com.renrito.network.api.data.customerreview.NpCustomerBaseData;
import com.renrito.network.api.data.info.ApiSender;

import java.util.HashMap;
import java.util.Map;

import media.progress.WmpMediaUtils;
import media.progress.MediaMode;

import toast.IconToastUtil;

import log.Logger;
/**
 * Photo upload module.
 */
public final class PhotoUploader extends CachingInfo implements PreferenceManager.OnActivityResultListener {

    /**
     * Passed to startActivityForResult in startPhoto; onActivityResult acts only on results
     * carrying this code.
     */
    public static final int REQUEST_CODE_MEDIA_MODULE = 1209;

    /**
     * Bundle key under which UploadResponseListener hands the finished script to onUploadFinished.
     */
    public static final String BUNDLE_KEY_SCRIPT = "script";

    public enum UploadTarget {
        NpClaim,
        LowestPrice
    }

    private Context context;
    private UploadListener eventListener;
    /**
     * Both start empty and are overwritten by isAvailableUri; an empty uploadUrl makes that method
     * return false.
     */
    private String scriptContent = "";
    private String uploadUrl = "";
    /**
     * Replaced with a new map on every isAvailableUri call, so parameters from an earlier URI
     * never carry over.
     */
    private HashMap requestParams = new HashMap();

    public PhotoUploader(Context context) {
        UploadTarget target = UploadTarget.NpClaim;
        this.context = context;
    }

    /**
     * onUploadStarted fires just before the request is sent; onUploadFinished receives a Bundle
     * holding the script on success, or null on error.
     */
    public interface UploadListener {
        void onUploadStarted();
        void onUploadFinished(Bundle result);
    }

    /**
     * Package-level accessors through which the response listener reads and updates this
     * uploader's state.
     */
    static Context getContext(PhotoUploader photoUploader){
        return photoUploader.context;
    }
    static PhotoUploader.UploadListener getListener(PhotoUploader photoUploader){
        return photoUploader.eventListener;
    }
    static Map getRequestParams(PhotoUploader photoUploader){return photoUploader.requestParams;}
    static String getUploadUrl(PhotoUploader photoUploader){return photoUploader.uploadUrl;}
    static String getScript(PhotoUploader photoUploader){return photoUploader.scriptContent;}
    static void setScript(PhotoUploader photoUploader, String script){photoUploader.scriptContent = script;}

    /**
     * Shows a confirm dialog for a CustomerBaseData payload, preferring its description and
     * falling back to the first error's detail, and returns true only if a dialog was shown. It
     * returns false with nothing shown when the payload is another type, both texts are empty, or
     * the activity is finishing. The context is cast to Activity, so it must be one.
     */
    public static boolean showErrorPopup(Context context, ApiSender sender, View.OnClickListener positiveListener) {
        boolean isError = false;
        if (sender.getDataInfo().getData() != null && sender.getDataInfo().getData() instanceof CustomerBaseData) {
            CustomerBaseData data = (CustomerBaseData) sender.getDataInfo().getData();
            if (!TextUtils.isEmpty(data.getDescription())) {
                if (!((Activity) context).isFinishing()) {
                    AppUtils.createConfirmDialog(context, data.getDescription(), positiveListener).show();
                    isError = true;
                }
            } else if (data.getErrors() != null && data.getErrors().size() > 0) {
                if (!TextUtils.isEmpty(data.getErrors().get(0).getDetail())) {
                    if (!((Activity) context).isFinishing()) {
                        AppUtils.createConfirmDialog(context, data.getErrors().get(0).getDetail(), positiveListener).show();
                        isError = true;
                    }
                }
            }
        }
        return isError;
    }

    /*
       function: 0=> 클래임 1=>최저가
       */

    public boolean isAvailableUri(final String uri) {
        // Returns true only when the URI resolves to a non-empty upload URL: function=0 selects
        // the claim upload URL and function=1 the lowest-price one from the session's init data,
        // and any other or missing value leaves the URL empty. Parse exceptions are logged and
        // give false.
        boolean isAvailable = false;
        try {
            final Uri parsed = Uri.parse(uri);
            String function = parsed.getQueryParameter("function");
            // Cleared first so a URI without a usable function cannot reuse the previous URL.
            uploadUrl = "";
            if (function != null) {
                if (function.equals("0")) {
                    UploadTarget target = UploadTarget.NpClaim;
                    DealInfo2 initData = AppSession.getInstance().getInitUrlData();
                    if (initData != null) {
                        uploadUrl = initData.getClaimUpload();
                    }
                } else if (function.equals("1")) {
                    UploadTarget target = UploadTarget.NpClaim;
                    DealInfo2 initData = AppSession.getInstance().getInitUrlData();
                    if (initData != null) {
                        uploadUrl = initData.getLowestUpload();
                    }
                }
            }


            requestParams = new HashMap();
            String service = parsed.getQueryParameter("service");
            if (!TextUtils.isEmpty(service)) {
                requestParams.put("service", service);
            }
            // Null when the URI has no script parameter; the response listener checks for empty
            // before replacing anything.
            scriptContent = parsed.getQueryParameter("script");
            // For example, ?function=1&service=x with init data present stores the lowest-price
            // URL and returns true; without init data it returns false, though service and script
            // are still stored.
            isAvailable = !TextUtils.isEmpty(uploadUrl);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return isAvailable;
    }

    @Override
    public void onActivityDestroyed(final Activity activity) {
        // Removes the picker's cached files when the activity is destroyed, before the parent's
        // own handling runs.
        WmpMediaUtils.clearWmpMediaCacheFiles(activity);
        super.onActivityDestroyed(activity);
    }

    @Override
    public boolean onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // Results with other request codes are ignored; every path through this method returns
        // false.
        if (REQUEST_CODE_MEDIA_MODULE == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {

                final Parcelable[] parcelableArray = data.getParcelableArrayExtra("RETURN_KEY_PICKED_MEDIA_ARRAY");
                if (parcelableArray != null && parcelableArray.length > 0) {

                    // only the first picked item is used
                    String imagePath = null;
                    for (Parcelable pcImage : parcelableArray) {
                        // The photo's file: from Android 10 on the picker's path is a content URI, the file path is realPath.
                        imagePath = ((LocalMedia) pcImage).getRealPath();
                        // A null or empty real path becomes null so the check below shows the
                        // failure toast.
                        if (imagePath == null || imagePath.length() <= 0) imagePath = null;
                        break;
                    }

                    if (imagePath == null) {
                        IconToastUtil.showToast(context, "\uc0ac\uc9c4\uc744 \uac00\uc838\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.", Boolean.TRUE);
                    } else {
                        if (!TextUtils.isEmpty(imagePath)) {
                            if (eventListener != null) {
                                // The listener hears of the start before the request goes out, so
                                // a waiting state can appear first.
                                eventListener.onUploadStarted();
                            }
                            // Uploads with the URL and parameters last stored by isAvailableUri;
                            // the response goes to a listener bound to this uploader.
                            ApiWizard.getInstance().getApiAttach().upload(context, uploadUrl, requestParams, imagePath, new UploadResponseListener(this));
                        }
                    }
                } else {
                    // Shown when the result holds no picked items at all.
                    IconToastUtil.showToast(context, "\uc0ac\uc9c4\uc744 \uac00\uc838\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.", Boolean.TRUE);
                }

            }
            return false;
        }

        return false;
    }

    public void setOnEventListener(UploadListener listener) {
        eventListener = listener;
    }

    /**
     * The context must be an Activity; the picker's result returns through onActivityResult with
     * REQUEST_CODE_MEDIA_MODULE.
     */
    public void startPhoto() {

        final Intent mediaModuleIntent = new Intent(context, WmpMediaActivity.class);
        final WmpMediaConfig config = new WmpMediaConfig();

        config.setMaximumNumberOfChoices(1);  // 한장만 사진을 선택할 수 있도록..
        config.setPickMediaType(MediaMode.PHOTO_ONLY); // 사진만 선택!
        config.setImageOutputMaxSize(2); // 이미지 출력 크기 최대 제한
        mediaModuleIntent.putExtra("WmpMediaActivity_INTENT_KEY_CONFIG", config);
        ((Activity) context).startActivityForResult(mediaModuleIntent, PhotoUploader.REQUEST_CODE_MEDIA_MODULE /*RESULT 값은 이 값으로..*/);
    }

}
