package com.renrito.intro;

/**
 * Runs on the UI thread once both the app init and the GNB succeeded.
 */
class InitSuccessRunnable implements Runnable {
    private final Act_Intro intro;

    InitSuccessRunnable(Act_Intro intro) {
        this.intro = intro;
    }

    @Override
    public void run() {
        if (!intro.isFinishing()) {
            Act_Intro.checkUpdate(intro);
        }
    }
}
