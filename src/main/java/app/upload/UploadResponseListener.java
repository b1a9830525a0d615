/*
 * Receives the upload response for a PhotoUploader, reading and changing its state only through
 * that class's static accessors. On error it shows a server-supplied message or else a generic
 * error popup whose button re-queues the request, then reports null to the listener. On success it
 * fills the script template with the response as a quoted JavaScript string and reports it in a
 * Bundle.
 */
package app.upload;

import app.ad.id.AppUtils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

import com.renrito.network.ApiWizard;
import com.renrito.network.R;
import com.renrito.network.api.data.info.ApiSender;

import app.dialog.AlertDialogBuilder;

import app.legacy.LegacyApiUtils;

final class UploadResponseListener implements ApiWizard.IApiResponse {
    final PhotoUploader owner;

    UploadResponseListener(PhotoUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onError(final ApiSender sender) {

        // When the activity is already finishing, everything is skipped, including the listener
        // callback.
        if (((Activity) PhotoUploader.getContext(owner)).isFinishing()) {
            return;
        }

        boolean isError = PhotoUploader.showErrorPopup(PhotoUploader.getContext(owner), sender, null);

        if (isError == false) {
            AlertDialogBuilder dialog = AppUtils.createErrorPopup(PhotoUploader.getContext(owner), sender);
            dialog.setPositiveButton(PhotoUploader.getContext(owner).getResources().getString(R.string.refresh), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry sends with the uploader's current URL and parameters, which a
                    // later isAvailableUri call may have replaced.
                    LegacyApiUtils.enQueue(PhotoUploader.getUploadUrl(owner), PhotoUploader.getRequestParams(owner), sender);
                }
            });
            if (((Activity) PhotoUploader.getContext(owner)).isFinishing() == false) {
                dialog.show();
            }
        }

        // The listener learns of the failure whether or not a dialog was shown.
        if (PhotoUploader.getListener(owner) != null) {
            PhotoUploader.getListener(owner).onUploadFinished(null);
        }
    }

    @Override
    public void onSuccess(final ApiSender sender) {
        String script = PhotoUploader.getScript(owner);
        if (!TextUtils.isEmpty(PhotoUploader.getScript(owner))) {
            script = script.replace(":data", toJsStringLiteral(String.valueOf(sender.getApiInfo().getResponse())));
            // Stored back, so the uploader's script no longer contains the placeholder and a later
            // success finds nothing to replace.
            PhotoUploader.setScript(owner, script);
        }

        final Bundle bundle = new Bundle();
        bundle.putString(PhotoUploader.BUNDLE_KEY_SCRIPT, PhotoUploader.getScript(owner));

        if (PhotoUploader.getListener(owner) != null) {
            PhotoUploader.getListener(owner).onUploadFinished(bundle);
        }
    }

    private static String toJsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c < 0x20
                    || c == 0x2028 || c == 0x2029) {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('\'');
        return sb.toString();
    }
}
