package com.renrito.intro;

import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;

/**
 * The GNB answer: a success is parsed on the GNB thread (message 1), a failure reports GNB_INFO
 * as FAILED.
 */
class GnbListener implements ApiWizard.INetworkResponse {
    private final Act_Intro intro;

    GnbListener(Act_Intro intro) {
        this.intro = intro;
    }

    @Override
    public void onError(ApiSender apiSender) {
        Act_Intro.setInitResponse(intro, Act_Intro.InitType.GNB_INFO, Act_Intro.InitStatus.FAILED, apiSender);
    }

    @Override
    public void onSuccess(ApiSender apiSender) {
        AppInitListener.send(Act_Intro.getGnbThread(intro), 1, apiSender);
    }
}
