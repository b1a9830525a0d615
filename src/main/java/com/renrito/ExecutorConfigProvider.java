/*
 * Gives FluidManager its two callbacks, a new ImageRequestController and a new GaLogSender per
 * call; RenritoApplication calls create() on it during startup.
 */
package com.renrito;

import app.bridge.GaLogSender;
import app.bridge.ImageRequestController;
import app.web.GaTracker;
import app.web.WebEventListener;
import fluid.FluidManager;

final class ExecutorConfigProvider extends FluidManager.Config {

    @Override
    public WebEventListener setExecutorCallback() {
        return new ImageRequestController();
    }

    @Override
    public GaTracker setLogCallback() {
        return new GaLogSender();
    }
}
