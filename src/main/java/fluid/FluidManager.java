package fluid;

import app.web.GaTracker;
import app.web.WebEventListener;

/**
 * Holds the callbacks the app hands the list module at start (RenritoApplication creates an
 * ExecutorConfigProvider): the executor of link events and image pause/resume, and the GA logger.
 */
public final class FluidManager {
    private static WebEventListener executorCallback;
    private static GaTracker logCallback;

    private FluidManager() {
    }

    public static WebEventListener getExecutorCallback() {
        return executorCallback;
    }

    public static GaTracker getLogCallback() {
        return logCallback;
    }

    /** The app's callbacks; create() installs them. */
    public abstract static class Config {
        public abstract WebEventListener setExecutorCallback();

        public abstract GaTracker setLogCallback();

        public void create() {
            executorCallback = setExecutorCallback();
            logCallback = setLogCallback();
        }
    }
}
