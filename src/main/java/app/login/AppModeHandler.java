/*
 * Translates a business-mode value into a call to one of the onStart hooks. The string form is
 * parsed to an int first: empty or null becomes 0, and unparseable text becomes -1. The int form
 * then picks the matching hook for 0, 4, 5, 6, 8 or 9, and any other value only logs. Only
 * onStartWmp is abstract, and the other hooks do nothing unless overridden.
 */
package app.login;

import android.text.TextUtils;

import log.Logger;
public abstract class AppModeHandler {
    public static final int BIZ_MODE_CATALOG = 8;
    public static final int BIZ_MODE_CULTURE = 5;
    public static final int BIZ_MODE_NP = 4;
    public static final int BIZ_MODE_TOTAL_CATALOG = 9;
    public static final int BIZ_MODE_WMP = 0;
    public static final int BIZ_MODE_WONDER_TOUR = 6;

    /**
     * This is the only hook a subclass must implement. The others need overriding only for the
     * modes the subclass supports.
     */
    public abstract void onStartWmp(int mode);

    public static void getMode(String mode, AppModeHandler appModeHandler) {
        Logger.d("AppMode", "Mode Value = " + mode);
        if (appModeHandler != null) {
            appModeHandler.setMode(mode);
        }
    }

    public static void getMode(int mode, AppModeHandler appModeHandler) {
        Logger.d("AppMode", "Mode Value = " + mode);
        if (appModeHandler != null) {
            appModeHandler.setMode(mode);
        }
    }

    /**
     * Example: "5" parses to 5 and reaches onStartCulture. "" or null becomes 0 and starts WMP.
     * "abc" throws NumberFormatException, which is logged, and becomes -1, which setMode(int)
     * reports as no match.
     */
    public void setMode(String modeValue) {
        int mode;
        if (TextUtils.isEmpty(modeValue)) {
            mode = 0;
        } else {
            try {
                mode = Integer.parseInt(modeValue);
            } catch (NumberFormatException e) {
                Logger.printStackTrace(e);
                mode = -1;
            }
        }
        setMode(mode);
    }

    public void onStartCatalog(int mode) {
    }

    public void onStartCulture(int mode) {
    }

    public void onStartNP(int mode) {
    }

    public void onStartTotalCatalog(int mode) {
    }

    public void onStartWonderTour(int mode) {
    }

    /**
     * The nested inequality checks act as a switch. Each matching mode calls exactly one hook with
     * that same value, then returns.
     */
    public void setMode(int mode) {
        if (mode != 0) {
            if (mode != 4) {
                if (mode != 5) {
                    if (mode != 6) {
                        if (mode != 8) {
                            if (mode != 9) {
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
