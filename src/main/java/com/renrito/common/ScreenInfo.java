package com.renrito.common;

/**
 * Process-wide state of the app's screens. It is not ready until a screen has set it up, which
 * tells code started by the system (such as the app-log alarm) that the app's screens have not run.
 */
public final class ScreenInfo {
    private static final ScreenInfo instance = new ScreenInfo();
    private boolean ready;

    private ScreenInfo() {
    }

    public static ScreenInfo getInstance() {
        return instance;
    }

    public boolean isReady() {
        return ready;
    }
}
