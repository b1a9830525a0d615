package app.login;

import android.text.TextUtils;

import log.Logger;
/**
 * Maps a mode value to one start callback. Only onStartWmp must be implemented; the other hooks do
 * nothing by default.
 */
public abstract class AppModeHandler {
    public static final int BIZ_MODE_CATALOG = 8;
    public static final int BIZ_MODE_CULTURE = 5;
    public static final int BIZ_MODE_NP = 4;
    public static final int BIZ_MODE_TOTAL_CATALOG = 9;
    public static final int BIZ_MODE_WMP = 0;
    public static final int BIZ_MODE_WONDER_TOUR = 6;

    public abstract void onStartWmp(int i);

    /**
     * With a null handler, this only logs.
     */
    public static void getMode(String str, AppModeHandler appModeHandler) {
        Logger.d("AppMode", "Mode Value = " + str);
        if (appModeHandler != null) {
            appModeHandler.setMode(str);
        }
    }

    public static void getMode(int i, AppModeHandler appModeHandler) {
        Logger.d("AppMode", "Mode Value = " + i);
        if (appModeHandler != null) {
            appModeHandler.setMode(i);
        }
    }

    /**
     * A null or empty string means mode 0. An unparseable string becomes -1, which matches no mode
     * and is only logged.
     */
    public void setMode(String str) {
        int i;
        if (TextUtils.isEmpty(str)) {
            i = 0;
        } else {
            try {
                i = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                Logger.printStackTrace(e);
                i = -1;
            }
        }
        setMode(i);
    }

    public void onStartCatalog(int i) {
    }

    public void onStartCulture(int i) {
    }

    public void onStartNP(int i) {
    }

    public void onStartTotalCatalog(int i) {
    }

    public void onStartWonderTour(int i) {
    }

    /**
     * Handles modes 0, 4, 5, 6, 8 and 9, each passing its own constant. Any other value is only
     * logged.
     */
    public void setMode(int i) {
        if (i != 0) {
            if (i != 4) {
                if (i != 5) {
                    if (i != 6) {
                        if (i != 8) {
                            if (i != 9) {
                                Logger.d("AppMode", "Not Match Mode");
                                return;
                            }
                            Logger.d("AppMode", "AppEnvironment.BIZ_MODE_TOTAL_CATALOG");
                            onStartTotalCatalog(9);
                            return;
                        }
                        Logger.d("AppMode", "AppEnvironment.BIZ_MODE_CATALOG");
                        onStartCatalog(8);
                        return;
                    }
                    Logger.d("AppMode", "AppEnvironment.BIZ_MODE_NP");
                    onStartWonderTour(6);
                    return;
                }
                Logger.d("AppMode", "AppEnvironment.BIZ_MODE_CULTURE");
                onStartCulture(5);
                return;
            }
            Logger.d("AppMode", "AppEnvironment.BIZ_MODE_NP");
            onStartNP(4);
            return;
        }
        Logger.d("AppMode", "AppEnvironment.BIZ_MODE_WMP");
        onStartWmp(0);
    }
}
