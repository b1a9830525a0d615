/*
 * Handles the app init request's answer for Act_Intro. An error is reported at once, and a success
 * is posted as a Message to the init thread's handler. GnbListener reuses the static send method
 * with its own thread and message code.
 */
package com.renrito.intro;

import android.os.Handler;
import android.os.Message;

import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;

/**
 * The app init answer: a success is parsed on the init thread (message 2), a failure reports
 * APP_INFO as FAILED.
 */
class AppInitListener implements ApiWizard.INetworkResponse {
    private final Act_Intro intro;

    AppInitListener(Act_Intro intro) {
        this.intro = intro;
    }

    @Override
    public void onError(ApiSender apiSender) {
        Act_Intro.setInitResponse(intro, Act_Intro.InitType.APP_INFO, Act_Intro.InitStatus.FAILED, apiSender);
    }

    @Override
    public void onSuccess(ApiSender apiSender) {
        send(Act_Intro.getInitThread(intro), 2, apiSender);
    }

    static void send(Act_Intro.InitThread thread, int what, ApiSender apiSender) {
        // A null thread, or a thread whose handler is still null, yields no handler. The answer is
        // then dropped without any message or failure report.
        Handler handler = thread != null ? Act_Intro.InitThread.getMessageHandler(thread) : null;
        if (handler != null) {
            // Message.obtain takes a pooled Message with what set and the ApiSender as obj, for
            // the handler to read.
            handler.sendMessage(Message.obtain(handler, what, apiSender));
        }
    }
}
