/*
 * Listens for an ad id from AdIdExtractor, prepends the prefix fixed at construction, and sends
 * the combined text through AppUtils2.sendLog along with the stored context.
 */
package app.util3;

import android.content.Context;

import app.ad.id.AdIdExtractor;

public final class AdIdLogListener implements AdIdExtractor.AdIdListener {
    public final Context context;
    public final String prefix;

    public AdIdLogListener(Context context, String prefix) {
        this.context = context;
        this.prefix = prefix;
    }

    @Override
    public void onAdId(String adId) {
        String message = prefix + adId;
        AppUtils2.sendLog(context, message);
    }
}
