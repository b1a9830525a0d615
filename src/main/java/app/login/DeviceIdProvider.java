/*
 * Returns the device's Android ID, looked up once from secure settings and cached in a static
 * field for later calls.
 */
package app.login;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import trace.TraceLogger;
import log.Logger;
public final class DeviceIdProvider {
    public static final String DEFAULT_DOS_KEY = "DOS_KEY_PLACEHOLDER";
    private static String cachedId;

    /**
     * A null result leaves the cache empty, so the lookup is retried on the next call. An empty ID
     * is reported to the trace log and then cached, so it is returned on every later call.
     */
    public static String getID(Context context) {
        if (cachedId == null) {
            String deviceId = null;
            try {
                String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                Logger.d("c", "getAndroidId() : " + androidId);
                deviceId = androidId;
                if (TextUtils.isEmpty(deviceId)) {
                    TraceLogger.logException(new Exception("android_id is null or empty. [" + deviceId + "]"));
                }
            } catch (Exception e) {
                TraceLogger.logException(e);
                Logger.printStackTrace(e);
            }
            cachedId = deviceId;
        }
        Logger.d("c", "getID() : " + cachedId);
        return cachedId;
    }
}
