/*
 * Holds app-wide state: an initialized flag, a show-event flag and the time the app was last
 * stopped. getInstance returns the instance kept by the application object, and isInitializeTime
 * reads and clears state on that shared instance rather than on this. The flag changes only
 * through setInit. doInit delivers its listener either right away or later through the view's
 * message queue, depending on that flag. The static getMode overloads log the mode and hand it to
 * an AppModeHandler.
 */
package app.login;

import android.content.Context;
import android.view.View;

import com.renrito.wmpwebmanager.RenritoApplication;

import log.Logger;
public final class AppEnvironment {
    /**
     * 18,000,000 ms is 5 hours. isInitializeTime repeats this value as a literal, so a change here
     * must be made there too.
     */
    public static final int APPLICATION_INITIALIZE_TIME = 18000000;

    public static final int BIZ_MODE_CULTURE = 5;

    public static final int BIZ_MODE_NP = 4;

    public static final int BIZ_MODE_WMP = 0;

    public static final int BIZ_MODE_WONDER_TOUR = 6;
    public static final String TAG_APP_INITIALIZE = "TAG_APP_INITIALIZE";
    private boolean initialized = false;
    private boolean showEvent = false;
    /**
     * Zero means no stop time has been recorded, and isInitializeTime then skips the expiry check.
     */
    private long lastStopTimeMillis = 0;

    public interface AppInitListener {
        void initListener();
    }

    public static AppEnvironment getInstance() {
        return RenritoApplication.getAppEnvironment();
    }

    /**
     * A null handler is ignored after the value is logged.
     */
    public static void getMode(String mode, AppModeHandler appModeHandler) {
        Logger.d("AppMode", "Mode Value = " + mode);
        if (appModeHandler != null) {
            appModeHandler.setMode(mode);
        }
    }

    /**
     * If already initialized, the listener runs synchronously on the caller's thread. Otherwise it
     * is posted to the view and runs later on the UI thread, so the view must be non-null on that
     * path. A null listener makes both paths do nothing beyond logging.
     */
    public void doInit(Context context, View view, boolean setInitCheck, AppInitListener appInitListener) {
        Logger.i("++ doInit() " + "init : " + isInit() + ", setInitCheck : " + setInitCheck);
        if (isInit()) {
            if (appInitListener != null) {
                appInitListener.initListener();
                return;
            }
            return;
        }
        view.post(() -> {
            if (appInitListener != null) {
                appInitListener.initListener();
            }
        });
    }

    public long getLastStopTimeMillis() {
        return this.lastStopTimeMillis;
    }

    public boolean isInit() {
        return this.initialized;
    }

    /**
     * Example: stopped at 1,000,000 ms and now 19,000,001 ms gives 19,000,000 < 19,000,001, so the
     * result is expired and the init flag is cleared. Exactly five hours later, the strict
     * comparison still reports not expired.
     */
    public boolean isInitializeTime() {
        long lastStopTimeMillis = getInstance().getLastStopTimeMillis();
        Logger.d("TAG_APP_INITIALIZE", "Utils Last Stop Time Millis = " + lastStopTimeMillis);
        boolean expired = false;
        if (lastStopTimeMillis > 0) {
            Logger.d("TAG_APP_INITIALIZE", "APPLICATION_INITIALIZE_TIME = 18000000");
            Logger.d("TAG_APP_INITIALIZE", "System.currentTimeMillis() = " + System.currentTimeMillis());
            if (lastStopTimeMillis + 18000000L < System.currentTimeMillis()) {
                getInstance().setInit(false);
                expired = true;
            }
        }
        Logger.i(TAG_APP_INITIALIZE, "isInitializeTime = " + expired);
        return expired;
    }

    public boolean isShowEvent() {
        return this.showEvent;
    }

    public void setInit(boolean initialized) {
        Logger.d("setInit() init = " + initialized);
        this.initialized = initialized;
    }

    public void setLastStopTimeMillis(long lastStopTimeMillis) {
        this.lastStopTimeMillis = lastStopTimeMillis;
    }

    public void setShowEvent(boolean showEvent) {
        this.showEvent = showEvent;
    }

    public static void getMode(int mode, AppModeHandler appModeHandler) {
        Logger.d("AppMode", "Mode Value = " + mode);
        if (appModeHandler != null) {
            appModeHandler.setMode(mode);
        }
    }
}
