package com.renrito.intro;

import com.facebook.applinks.AppLinkData;

import app.login.AppEnvironment;

/**
 * Act_Intro's start callbacks: type 0 receives the deferred app link, type 1 starts the app
 * init request once the app environment is ready.
 */
class InitCallback implements AppEnvironment.AppInitListener, AppLinkData.CompletionHandler {
    private final Act_Intro intro;
    private final int type;

    InitCallback(Act_Intro intro, int type) {
        this.intro = intro;
        this.type = type;
    }

    @Override
    public void initListener() {
        if (type == 1) {
            Act_Intro.requestAppInit(intro);
        }
    }

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        if (type == 0 && appLinkData != null && appLinkData.getTargetUri() != null) {
            intro.doCommand = appLinkData.getTargetUri().toString();
        }
    }
}
